/*
 * Gathers an account card's fields by name in a Builder and turns them into an Account. build
 * hands the builder's map to the private constructor. The constructor reads accountId,
 * accountNumber, nickName (or description) and accountType for the Account's own fields, and keeps
 * the whole map so every other field can be read through value(name). The companion holds helpers
 * for those raw strings: reformatting ISO dates, telling loan types from the rest, and turning a
 * stored value into text.
 */
package com.banking.bankinglibrary.model.datacontainer.common

import java.text.SimpleDateFormat
import java.util.Locale

/**
 * An account as the classic account screens take it, made from a card of the accounts widget
 * (the home page's bindAccountCard). Every field is kept as the builder was given it, under the
 * builder method's name.
 */
class EpoxyToCBSAccountMapper private constructor(val values: Map<String, Any?>) : Account(
    id = values["accountId"] as String? ?: "",
    accountNumber = values["accountNumber"] as String? ?: "",
    name = (values["nickName"] ?: values["description"]) as String? ?: "",
    accountType = AccountTypeEnum.of(values["accountType"] as String?),
) {
    /**
     * Looks up a field by its builder method's name, e.g. value("currentBalance"). It gives null
     * both for a field never set and for one set to null, so callers cannot tell the two apart.
     */
    fun value(name: String): Any? = values[name]

    /**
     * Each setter stores its argument under its own method name and returns the Builder, so calls
     * chain into a single build(). Only the Account fields read by the constructor need to be set;
     * any other field may be left out.
     */
    class Builder {
        /**
         * Insertion-ordered. Calling the same setter twice keeps the last value, in the key's
         * first position.
         */
        private val values = LinkedHashMap<String, Any?>()

        /**
         * apply returns this Builder, which lets every setter chain.
         */
        private fun set(name: String, value: Any?) = apply { values[name] = value }

        fun accountId(value: String?) = set("accountId", value)
        fun displayFlag(value: String?) = set("displayFlag", value)
        fun hostPromotions(value: String?) = set("hostPromotions", value)
        fun description(value: String?) = set("description", value)
        fun displayAccNumber(value: String?) = set("displayAccNumber", value)
        fun displayPrimaryMemberNumber(value: String?) = set("displayPrimaryMemberNumber", value)
        fun primaryHolderName(value: String?) = set("primaryHolderName", value)
        fun category(value: String?) = set("category", value)
        fun accountType(value: String?) = set("accountType", value)
        fun ownershipType(value: String?) = set("ownershipType", value)
        fun nickName(value: String?) = set("nickName", value)
        fun accountStatus(value: String?) = set("accountStatus", value)
        fun dueDate(value: String?) = set("dueDate", value)
        fun routingNumber(value: String?) = set("routingNumber", value)
        fun displayRoutingNumber(value: String?) = set("displayRoutingNumber", value)
        fun paymentRule(value: String?) = set("paymentRule", value)
        fun externalBroker(value: String?) = set("externalBroker", value)
        fun tpvReference(value: String?) = set("tpvReference", value)
        fun tpvProductCode(value: String?) = set("tpvProductCode", value)
        fun maturityDate(value: String?) = set("maturityDate", value)
        fun nextPayment(value: String?) = set("nextPayment", value)
        fun payOff(value: String?) = set("payOff", value)
        fun calculatedPayOff(value: String?) = set("calculatedPayOff", value)
        fun accountNumber(value: String?) = set("accountNumber", value)
        fun overDraftAccountNumber(value: String?) = set("overDraftAccountNumber", value)
        fun overdraftLimit(value: String?) = set("overdraftLimit", value)
        fun overdraftBalance(value: String?) = set("overdraftBalance", value)
        fun fiAccountType(value: String?) = set("fiAccountType", value)
        fun fiAccountTypeDescription(value: String?) = set("fiAccountTypeDescription", value)
        fun currentBalance(value: String?) = set("currentBalance", value)
        fun availableBalance(value: String?) = set("availableBalance", value)
        fun averageDailyBalance(value: String?) = set("averageDailyBalance", value)
        fun lastStmtBalance(value: String?) = set("lastStmtBalance", value)
        fun maxTransferCount(value: String?) = set("maxTransferCount", value)
        fun hostTransferCount(value: String?) = set("hostTransferCount", value)
        fun hostTotalRegDCount(value: String?) = set("hostTotalRegDCount", value)
        fun maxRegDCount(value: String?) = set("maxRegDCount", value)
        fun minimumPaymentAmount(value: String?) = set("minimumPaymentAmount", value)
        fun achId(value: String?) = set("achId", value)
        fun micrNumber(value: String?) = set("micrNumber", value)
        fun masterAccountNumber(value: String?) = set("masterAccountNumber", value)
        fun creditLineNumber(value: String?) = set("creditLineNumber", value)
        fun noteNumber(value: String?) = set("noteNumber", value)
        fun annualPercentageYield(value: String?) = set("annualPercentageYield", value)
        fun interestRate(value: String?) = set("interestRate", value)
        fun interestYearToDate(value: String?) = set("interestYearToDate", value)
        fun accruedInterest(value: String?) = set("accruedInterest", value)
        fun interestPriorYearToDate(value: String?) = set("interestPriorYearToDate", value)
        fun lastStatementStartDate(value: String?) = set("lastStatementStartDate", value)
        fun lastStatementEndDate(value: String?) = set("lastStatementEndDate", value)
        fun lastInterestPaymentAmount(value: String?) = set("lastInterestPaymentAmount", value)
        fun lastInterestPaymentDate(value: String?) = set("lastInterestPaymentDate", value)
        fun lastDividendAmount(value: String?) = set("lastDividendAmount", value)
        fun issueDate(value: String?) = set("issueDate", value)
        fun issueAmount(value: String?) = set("issueAmount", value)
        fun principalBalance(value: String?) = set("principalBalance", value)
        fun pastDuePrincipalAmount(value: String?) = set("pastDuePrincipalAmount", value)
        fun pastDueInterestAmount(value: String?) = set("pastDueInterestAmount", value)
        fun pastDueDate(value: String?) = set("pastDueDate", value)
        fun lastPrincipalPaymentAmount(value: String?) = set("lastPrincipalPaymentAmount", value)
        fun loanOriginalAmount(value: String?) = set("loanOriginalAmount", value)
        fun loanOriginationDate(value: String?) = set("loanOriginationDate", value)
        fun creditLimit(value: String?) = set("creditLimit", value)
        fun term(value: String?) = set("term", value)
        fun termType(value: String?) = set("termType", value)
        fun payoffByDate(value: String?) = set("payoffByDate", value)
        fun escrowBalanceAmount(value: String?) = set("escrowBalanceAmount", value)
        fun escrowInterestAmount(value: String?) = set("escrowInterestAmount", value)
        fun escrowTaxDueDate(value: String?) = set("escrowTaxDueDate", value)
        fun escrowPriorYearToDateInterestAmount(value: String?) = set("escrowPriorYearToDateInterestAmount", value)
        fun escrowYearToDateInterestAmount(value: String?) = set("escrowYearToDateInterestAmount", value)
        fun escrowYearToDateTax(value: String?) = set("escrowYearToDateTax", value)
        fun escrowPriorYearToDateTax(value: String?) = set("escrowPriorYearToDateTax", value)
        fun lateChargesDue(value: String?) = set("lateChargesDue", value)
        fun availableCashAdvance(value: String?) = set("availableCashAdvance", value)
        fun cashAdvanceLimit(value: String?) = set("cashAdvanceLimit", value)
        /**
         * sweepEnabled and mxAccount are stored as Boolean, not String, which is why the map holds
         * Any?. A caller of value() must cast each field to its own type, or use toStringOrNull to
         * get "true" or "false".
         */
        fun sweepEnabled(value: Boolean?) = set("sweepEnabled", value)
        fun unappliedFundsBalance(value: String?) = set("unappliedFundsBalance", value)
        fun mxAccount(value: Boolean?) = set("mxAccount", value)
        fun totalAmountDue(value: String?) = set("totalAmountDue", value)
        fun pastDueTotal(value: String?) = set("pastDueTotal", value)

        /**
         * The constructor casts accountId, accountNumber, nickName, description and accountType to
         * String?, which holds because their setters take only strings. A nickName that was set to
         * null falls back to description; with both null the name is "".
         */
        fun build() = EpoxyToCBSAccountMapper(values)
    }

    companion object {
        /**
         * Compared after uppercasing, so "loan" and "Loan" both match LOAN.
         */
        private val LOAN_TYPES = setOf("LOAN", "MORTGAGE", "LINE_OF_CREDIT", "CREDIT_CARD")

        /** An ISO date (2024-05-01, with or without a time) as MM/dd/yyyy; null stays null, other text as it is. */
        @JvmStatic
        fun convertDate(date: String?): String? {
            // Null, "" and whitespace-only input all give null, never a formatted date.
            if (date.isNullOrBlank()) return null
            return try {
                // take(10) drops any time part: "2024-05-01T10:00:00Z" becomes "2024-05-01", which
                // is then written as "05/01/2024". A new formatter is made on every call because
                // SimpleDateFormat keeps mutable state between uses.
                val parsed = SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(date.take(10))
                SimpleDateFormat("MM/dd/yyyy", Locale.US).format(parsed!!)
            } catch (e: java.text.ParseException) {
                // Text that does not start with a yyyy-MM-dd date, such as "05/01/2024", comes
                // back unchanged.
                date
            }
        }

        /**
         * A null type makes null !in LOAN_TYPES true, so null counts as non-loan. "Mortgage"
         * becomes "MORTGAGE", which is in the set, so the result is false.
         */
        @JvmStatic
        fun isNonLoanAccountType(accountType: String?): Boolean = accountType?.uppercase() !in LOAN_TYPES

        /**
         * Turns whatever value() gives into text: Boolean true becomes "true", a String stays the
         * same, and null stays null.
         */
        @JvmStatic
        fun toStringOrNull(value: Any?): String? = value?.toString()
    }
}
