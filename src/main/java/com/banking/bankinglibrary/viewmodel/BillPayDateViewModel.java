/*
 * Picks and formats the date shown for a bill payment, based on the payment model from
 * BillPayPreferences and the optional BusinessDate. Under Send On the display date is the payment
 * date and the expected delivery date is also offered, as labelled text or as a bare date. Under
 * Deliver By the display date is the expected delivery date. Without a business date the display
 * date falls back to now, and the deliver-by text becomes an unavailable notice.
 */
package com.banking.bankinglibrary.viewmodel;

import com.banking.bankinglibrary.R;
import com.banking.bankinglibrary.model.JSON.userConfiguration.BillPayConfiguration;
import com.banking.bankinglibrary.model.datacontainer.BusinessDate.BusinessDate;
import com.banking.bankinglibrary.utils.BillPayPreferences;
import com.banking.bankinglibrary.utils.Utils;

import java.text.DateFormat;
import java.util.Date;

public class BillPayDateViewModel {
    /**
     * May be null; every getter checks for that before reading it, so a view model built without a
     * business date still returns usable values.
     */
    public BusinessDate businessDate;

    public BillPayDateViewModel(BusinessDate businessDate) {
        this.businessDate = businessDate;
    }

    /**
     * Returns the payment date for the Send On payment model, the expected delivery date for Deliver By,
     * and the current date otherwise or when no business date is set
     */
    public Date getDisplayDate() {
        // Starts as the current time and stays that way when businessDate is null or the payment
        // model is neither SEND_ON nor DELIVER_BY; the getters it calls may still replace it with
        // null, which getFormattedDate handles.
        Date date = new Date();

        if (businessDate != null) {
            switch (BillPayPreferences.getPaymentModel()) {
                case SEND_ON:
                    date = businessDate.getPaymentDate();
                    break;
                case DELIVER_BY:
                    date = businessDate.getExpectedDeliveryDate();
                    break;
            }
        }

        return date;
    }

    /**
     * Returns the "deliver by" text for the Send On payment model, or a date-unavailable notice
     * when no business date is set
     */
    public String getDeliverByText() {
        // The initial value decides every non-Send-On result: "" when a business date exists, the
        // unavailable notice when it does not, whatever the payment model; Send On with a null
        // delivery date keeps this value as well.
        String deliverOnText =
                businessDate != null ? "" : Utils.getString(R.string.billpay_dateUnavailable);
        switch (BillPayPreferences.getPaymentModel()) {
            case SEND_ON:
                if (businessDate != null) {
                    Date deliveryDate = businessDate.getExpectedDeliveryDate();
                    if (deliveryDate != null) {
                        DateFormat dateFormat = DateFormat
                                .getDateInstance(DateFormat.MEDIUM, Utils.getLocale());
                        deliverOnText = Utils.getString(R.string.billpay_deliverby)
                                + dateFormat.format(deliveryDate);
                    }
                }
                break;
            default:
                break;
        }

        return deliverOnText;
    }

    /**
     * Formats the display date
     */
    public String getFormattedDate() {
        Date displayDate = getDisplayDate();
        // A null from the business date getters becomes an empty string rather than reaching
        // DateFormat.format.
        if (displayDate == null) {
            return "";
        }
        return DateFormat
                .getDateInstance(DateFormat.MEDIUM, Utils.getLocale()).format(displayDate);
    }

    /**
     * Same MEDIUM, locale-aware date as getDeliverByText but without the deliver-by prefix;
     * returns "" for other payment models, a missing business date, or a null delivery date.
     */
    public String getFormattedDeliveryDate() {
        String deliveryDate = "";
        if (BillPayPreferences.getPaymentModel() == BillPayConfiguration.BillPayPaymentModel.SEND_ON
                && businessDate != null) {
            Date date = businessDate.getExpectedDeliveryDate();
            if (date != null) {
                deliveryDate = DateFormat.getDateInstance(DateFormat.MEDIUM, Utils.getLocale())
                        .format(date);
            }
        }

        return deliveryDate;
    }
}
