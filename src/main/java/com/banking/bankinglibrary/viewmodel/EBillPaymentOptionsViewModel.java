/*
 * Builds the list of payment amount choices for an eBill picker from the amounts that
 * BillPayEBillViewModel exposes. Each amount that is present becomes a labelled item, in the order
 * due, total, balance, and an "other" item is always added last. PaymentOptionItem adapts each
 * label and amount pair to the PickerItem interface.
 */
package com.banking.bankinglibrary.viewmodel;

import android.text.TextUtils;

import com.banking.bankinglibrary.R;
import com.banking.bankinglibrary.model.datacontainer.eBill.EBill;
import com.banking.bankinglibrary.utils.Utils;

import java.util.ArrayList;

import picker.PickerItem;

public class EBillPaymentOptionsViewModel {
    public BillPayEBillViewModel viewModel;

    public EBillPaymentOptionsViewModel(EBill eBill) {
        this.viewModel = new BillPayEBillViewModel(eBill);
    }

    /**
     * If due is "$50.00", total is empty and balance is "$120.00", the result is due, balance and
     * other, in that order; empty or null amounts are skipped by TextUtils.isEmpty.
     */
    public ArrayList<PaymentOptionItem> getPaymentOptions() {
        ArrayList<PaymentOptionItem> options = new ArrayList<>();

        String dueAmount = viewModel.getAmountDue();
        String totalAmount = viewModel.getTotalAmount();
        String balanceAmount = viewModel.getBalance();

        if (!TextUtils.isEmpty(dueAmount)) {
            options.add(new PaymentOptionItem(Utils.getString(R.string.bill_pay_ebill_payment_amount_option_due), dueAmount));
        }

        if (!TextUtils.isEmpty(totalAmount)) {
            options.add(new PaymentOptionItem(Utils.getString(R.string.bill_pay_ebill_payment_amount_option_total), totalAmount));
        }

        if (!TextUtils.isEmpty(balanceAmount)) {
            options.add(new PaymentOptionItem(Utils.getString(R.string.bill_pay_ebill_payment_amount_option_balance), balanceAmount));
        }

        // Appended on every call with an empty amount, so the list always has at least one entry.
        options.add(new PaymentOptionItem(Utils.getString(R.string.bill_pay_ebill_payment_amount_option_other), ""));

        return options;
    }

    /**
     * The amount text travels in number; subtitle and description are null, the item is never
     * selected or disabled, and its category is "".
     */
    public static class PaymentOptionItem implements PickerItem {
        public String name;
        public String number;

        public PaymentOptionItem(String name, String number) {
            this.name = name;
            this.number = number;
        }

        @Override
        public String getName() {
            return name;
        }

        @Override
        public String getNumber() {
            return number;
        }

        @Override
        public String getSubtitle() {
            return null;
        }

        @Override
        public boolean isSelected() {
            return false;
        }

        @Override
        public String getDescription() {
            return null;
        }

        @Override
        public boolean isDisabled() {
            return false;
        }

        @Override
        public String getCategory() {
            return "";
        }
    }
}
