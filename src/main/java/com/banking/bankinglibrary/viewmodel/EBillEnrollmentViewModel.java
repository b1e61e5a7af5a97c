/*
 * Turns an e-bill enrollment data container into display-ready enrollment tokens and a
 * billing-cycle value. The constructor first fills the static map from each form-element type's
 * value to the type, then copies each raw token into an EnrollmentToken whose display values are
 * flattened to plain strings. Each token resolves its form element type lazily through that shared
 * static map, so lookups only succeed once some view model has been constructed. The billing cycle
 * is parsed from the raw string by enum constant name, falling back to MONTHLY.
 */
package com.banking.bankinglibrary.viewmodel;

import android.text.TextUtils;

import com.banking.bankinglibrary.R;
import com.banking.bankinglibrary.billpay.BillPayType$EnrollmentFormElementType;
import com.banking.bankinglibrary.model.datacontainer.billpay.EBillEnrollmentData;
import com.banking.bankinglibrary.model.datacontainer.billpay.EBillEnrollmentDataContainer;
import com.banking.bankinglibrary.utils.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * View model that provides data for display purpose
 */
public class EBillEnrollmentViewModel {

    /**
     * Map from display type value to form element type
     */
     public static ConcurrentHashMap<String, BillPayType$EnrollmentFormElementType> typesByValue = new ConcurrentHashMap<String, BillPayType$EnrollmentFormElementType>();

     /**
      * Returns the shared map untyped, so callers must cast retrieved values, as
      * getFormElementType does.
      */
     public static ConcurrentHashMap getTypesByValue()
     {
         return typesByValue;
     }
     /**
      * Types whose value is null are skipped because ConcurrentHashMap rejects null keys; if two
      * types share a value, the one later in values() order wins. The map is never cleared, so
      * each construction just overwrites the same entries.
      */
     public final ConcurrentHashMap<String, BillPayType$EnrollmentFormElementType> buildTypesByValue() {

         for (BillPayType$EnrollmentFormElementType type : BillPayType$EnrollmentFormElementType.values()) {
             if (type.getValue() != null) {
                 typesByValue.put(type.getValue(), type);
             }
         }
         return typesByValue;
     }

    /**
     * One enrollment form field built from a raw token; extraValue holds extra input set later
     * through setExtraValue.
     */
    public static class EnrollmentToken {

        public String tokenId;
        public String displayType;
        public String displayLabel;
        public List<String> values;
        /**
         * Starts as an empty string rather than null, so readers of getExtraValue get text even if
         * nothing was set.
         */
        public String extraValue = "";

        public boolean responseRequired;

        public EnrollmentToken(String tokenId, String displayType, String displayLabel, List<String> values, boolean responseRequired) {
            this.tokenId = tokenId;
            this.displayType = displayType;
            this.displayLabel = displayLabel;
            this.values = values;
            this.responseRequired =responseRequired;
        }

        public String getTokenId() {
            return tokenId;
        }

        public String getDisplayLabel() {
            return displayLabel;
        }

        public List<String> getValues() {
            return values;
        }

        public String getExtraValue() {
            return extraValue;
        }

        /**
         * A displayType with no entry in the shared map, or any lookup made before the map is
         * built, yields OTHER.
         */
        public BillPayType$EnrollmentFormElementType getFormElementType() {
            if (EBillEnrollmentViewModel.getTypesByValue().containsKey(displayType)) {
                return (BillPayType$EnrollmentFormElementType) EBillEnrollmentViewModel.getTypesByValue().get(displayType);
            } else {
                return BillPayType$EnrollmentFormElementType.OTHER;
            }
        }

        public boolean isResponseRequired() {
            return responseRequired;
        }

        public void setExtraValue(String extraValue) {
            this.extraValue = extraValue;
        }
    }

    public EBillEnrollmentDataContainer enrollmentData = new EBillEnrollmentDataContainer();
    public ArrayList<EnrollmentToken> tokens = new ArrayList<EnrollmentToken>();

    /**
     * A null container keeps the default empty container created at field initialisation, so
     * buildTokens still has something to read.
     */
    public EBillEnrollmentViewModel(EBillEnrollmentDataContainer enrollmentData) {
        if (enrollmentData != null) {
            this.enrollmentData = enrollmentData;
        }
        buildTypesByValue();
        buildTokens();
    }

    public final void buildTokens() {
        // A null token list leaves tokens empty instead of failing.
        if (enrollmentData.getEBillEnrollmentData().getTokens() == null) {
            return;
        }
        for (EBillEnrollmentData.Token token : enrollmentData.getEBillEnrollmentData().getTokens()) {
                List<String> values = new ArrayList<String>();
                // Each display Value is reduced to its string, so the token keeps only the texts
                // in their original order.
                for (EBillEnrollmentData.Value value : token.getDisplayValue()) {
                    values.add(value.getValue());
                }
                EnrollmentToken enrollmentToken = new EnrollmentToken(token.getTokenId(), token.getDisplayType(), token.getDisplayLabel(), values, token.isResponseRequired());
                tokens.add(enrollmentToken);
        }
    }

    /**
     * valueOf matches constant names, not localized labels: "WEEKLY" gives WEEKLY, while "Weekly"
     * throws, is logged and leaves MONTHLY; a null or empty string also gives MONTHLY.
     */
    public BillingCycleEnum getBillingCycle2()
    {
        BillingCycleEnum billingCycleEnum = BillingCycleEnum.MONTHLY;
        String billingCycle = enrollmentData.getEBillEnrollmentData().getBillingCycle();
        if(!TextUtils.isEmpty(billingCycle)){
            try{
                billingCycleEnum = BillingCycleEnum.valueOf(billingCycle);
            }catch(IllegalArgumentException ill){
                Utils.logError("EBillEnrollmentViewModel", ill.getMessage());
            }
        }

        return billingCycleEnum;
    }

    public List<EnrollmentToken> getEnrollmentTokens() {
        return tokens;
    }

    /**
     * Each cycle carries a string resource id, and toString returns the localized label for it.
     */
    public static enum BillingCycleEnum {
        WEEKLY(R.string.bill_pay_recurring_payment_freq_weekly),
        BI_WEEKLY(R.string.bill_pay_recurring_payment_freq_bi_weekly),
        SEMI_MONTHLY(R.string.bill_pay_recurring_payment_freq_semi_monthly),
        MONTHLY(R.string.bill_pay_recurring_payment_freq_monthly),
        BI_MONTHLY(R.string.bill_pay_recurring_payment_freq_bi_monthly),
        QUATERLY(R.string.bill_pay_recurring_payment_freq_quarterly),
        SEMI_ANNUALLY(R.string.bill_pay_recurring_payment_freq_semi_annually),
        ANNUALLY(R.string.bill_pay_recurring_payment_freq_annually),
        NOT_SPECIFIED(R.string.bill_pay_ebill_billing_cycle_not_specified);

        private BillingCycleEnum(int labelId) {
            mLabelId = labelId;
        }

        private final int mLabelId;

        /**
         * Returns a new array in declaration order on every call, so callers may modify it freely.
         */
        public static BillingCycleEnum[] getAllCycles() {
            return new BillingCycleEnum[]{WEEKLY, BI_WEEKLY, SEMI_MONTHLY, MONTHLY, BI_MONTHLY, QUATERLY, SEMI_ANNUALLY, ANNUALLY, NOT_SPECIFIED};
        }

        /**
         * Compares pName with each cycle's localized label from toString, so the result depends on
         * the current string resources; a null or unmatched name gives MONTHLY, and if two labels
         * were equal the one checked first (starting with ANNUALLY) wins.
         */
        public static BillingCycleEnum findByDisplayName(String pName) {
            if (ANNUALLY.toString().equals(pName)) {
                return ANNUALLY;
            }
            if (SEMI_ANNUALLY.toString().equals(pName)) {
                return SEMI_ANNUALLY;
            }
            if (QUATERLY.toString().equals(pName)) {
                return QUATERLY;
            }
            if (BI_MONTHLY.toString().equals(pName)) {
                return BI_MONTHLY;
            }
            if (MONTHLY.toString().equals(pName)) {
                return MONTHLY;
            }
            if (SEMI_MONTHLY.toString().equals(pName)) {
                return SEMI_MONTHLY;
            }
            if (BI_WEEKLY.toString().equals(pName)) {
                return BI_WEEKLY;
            }
            if (WEEKLY.toString().equals(pName)) {
                return WEEKLY;
            }
            if (NOT_SPECIFIED.toString().equals(pName)) {
                return NOT_SPECIFIED;
            }
            return MONTHLY;
        }

        /**
         * Overriding toString changes display text only; name() and valueOf still use the constant
         * names.
         */
        @Override
        public String toString() {
            return Utils.getString(mLabelId);
        }
    }

}
