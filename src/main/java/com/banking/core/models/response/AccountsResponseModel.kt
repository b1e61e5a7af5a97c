/*
 * Holds the accounts answer as nested data classes: the top-level lists of
 * AccountFeatureCardModel, and under each card a Details with balances, numbers and statement
 * data, plus optional LoanInfo, RegDLimits, FiAccountType and Amount. Only the card and the
 * classes below it are Parcelable through @Parcelize, so a single card can travel in a Bundle or
 * Intent while the outer model cannot. Every field is nullable with a null default except
 * externalAccounts, which is typed non-null and defaults to an empty list. Code reading favorites
 * or otherAccounts must therefore handle null. Because every parameter has a default, Kotlin also
 * generates a no-argument constructor.
 */
package com.banking.core.models.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The bank's answer with the signed-in user's accounts, as the home page's accounts widget shows
 * them: favourites first, then the other accounts, and the accounts held at other institutions.
 */
data class AccountsResponseModel(
    val favorites: List<AccountFeatureCardModel>? = null,
    val otherAccounts: List<AccountFeatureCardModel>? = null,
    val externalAccounts: List<AccountFeatureCardModel> = emptyList(),
    val groupingExternalAcctsLabel: String? = null,
) {
    /** One account's card: its id, its details, and for an aggregated (MX) account the page it opens. */
    @Parcelize
    data class AccountFeatureCardModel(
        val id: String? = null,
        val details: Details? = null,
        val mxAccount: Boolean? = null,
        val mxUrl: String? = null,
    ) : Parcelable

    /**
     * One flat shape for every kind of account, so fields that a given account lacks stay null.
     * Amounts are Double and dates are plain Strings with no parsing here, so callers parse or
     * format them themselves. lastInterestPaymentAmount is wrapped in Amount, unlike the bare
     * Double amounts beside it, so the wrapper and its value can each be null.
     */
    @Parcelize
    data class Details(
        val accountNumber: String? = null,
        val accountStatus: String? = null,
        val accountType: String? = null,
        val accruedInterest: Double? = null,
        val achId: String? = null,
        val annualPercentageYield: Double? = null,
        val availableBalance: Double? = null,
        val availableCashAdvance: Double? = null,
        val averageDailyBalance: Double? = null,
        val balance: Double? = null,
        val cashAdvanceLimit: Double? = null,
        val category: String? = null,
        val creditLineNumber: String? = null,
        val description: String? = null,
        val displayAccountNumber: String? = null,
        val displayFlag: String? = null,
        val displayPrimaryHolderId: String? = null,
        val displayRoutingNumber: String? = null,
        val externalBroker: String? = null,
        val interestPriorYearToDate: Double? = null,
        val interestRate: Double? = null,
        val interestYearToDate: Double? = null,
        val issueAmount: Double? = null,
        val issueDate: String? = null,
        val lastDividendAmount: Double? = null,
        val lastInterestPaymentDate: String? = null,
        val lastStatementBalance: Double? = null,
        val lastStatementCycleDate: String? = null,
        val lastStatementThruDate: String? = null,
        val lateChargesDue: Double? = null,
        val masterAccountNumber: String? = null,
        val maturityDate: String? = null,
        val micrNumber: String? = null,
        val nickname: String? = null,
        val noteNumber: String? = null,
        val overdraftAccountNumber: String? = null,
        val overdraftAvailableAmount: Double? = null,
        val overdraftLimit: Double? = null,
        val ownershipType: String? = null,
        val primaryHolderName: String? = null,
        val routingNumber: String? = null,
        val sweepEnabled: Boolean? = null,
        val tpvProductCode: String? = null,
        val tpvReference: String? = null,
        val loanInfo: LoanInfo? = null,
        val regDLimits: RegDLimits? = null,
        val fiAccountTypeObject: FiAccountType? = null,
        val lastInterestPaymentAmount: Amount? = null,
    ) : Parcelable

    /**
     * Loan figures reached through Details.loanInfo; the whole object is null when the answer has
     * none. Amounts are Double and dates are String. loanTerm is a bare Int, and its meaning goes
     * with the separate loanTermType text, so the two should be read together.
     */
    @Parcelize
    data class LoanInfo(
        val calculatedPayoffAmount: Double? = null,
        val creditLimit: Double? = null,
        val currentPrincipalBalance: Double? = null,
        val datePastDue: String? = null,
        val escrowBalance: Double? = null,
        val escrowInterestEarned: Double? = null,
        val escrowPriorYearToDate: Double? = null,
        val escrowTaxDueDate: String? = null,
        val escrowYearToDate: Double? = null,
        val hostPromotion: String? = null,
        val lastPrincipalPaid: Double? = null,
        val loanMaturityDate: String? = null,
        val loanOriginationAmount: Double? = null,
        val loanTerm: Int? = null,
        val loanTermType: String? = null,
        val minPaymentAmount: Double? = null,
        val nextPaymentAmount: Double? = null,
        val nextPaymentDate: String? = null,
        val originatedOn: String? = null,
        val pastDueInterest: Double? = null,
        val pastDuePrincipal: Double? = null,
        val pastDueTotal: Double? = null,
        val paymentRule: String? = null,
        val payoffAmount: Double? = null,
        val payoffBy: String? = null,
        val taxPriorYearToDate: Double? = null,
        val taxYearToDate: Double? = null,
        val totalAmountDue: Double? = null,
        val unappliedFundsBalance: Double? = null,
    ) : Parcelable

    /** Regulation D's limits on the transfers out of a savings account. */
    @Parcelize
    data class RegDLimits(
        val hostTotalRegDCount: Int? = null,
        val hostTransferCount: Int? = null,
        val maxRegDCount: Int? = null,
        val maxTransferCount: Int? = null,
    ) : Parcelable

    /**
     * A type and its description, reached through Details.fiAccountTypeObject and kept apart from
     * the plain Details.accountType text.
     */
    @Parcelize
    data class FiAccountType(val type: String? = null, val description: String? = null) : Parcelable

    /**
     * Wraps one nullable Double; in this file it is used only for
     * Details.lastInterestPaymentAmount.
     */
    @Parcelize
    data class Amount(val amount: Double? = null) : Parcelable
}
