package com.banking.bankinglibrary.billpay;

/**
 * How an eBill enrolment field is shown, by the display type the bank sends (value). OTHER, which has no
 * value, is any type not listed.
 */
public enum BillPayType$EnrollmentFormElementType {
    OTHER(null);

    private final String value;

    BillPayType$EnrollmentFormElementType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
