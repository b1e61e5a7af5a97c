package com.banking.bankinglibrary.model.datacontainer.billpay

/** A payee's eBill enrolment form as the bank sends it. */
class EBillEnrollmentDataContainer(val eBillEnrollmentData: EBillEnrollmentData = EBillEnrollmentData())

/** The form's fields (tokens, in the bank's order) and the bill's billing cycle (a cycle's constant name). */
class EBillEnrollmentData(val tokens: List<Token>? = null, val billingCycle: String? = null) {
    /** One field: its id, how it is shown (display type), its label, its choices, and whether it must be answered. */
    class Token(
        val tokenId: String? = null,
        val displayType: String? = null,
        val displayLabel: String? = null,
        val displayValue: List<Value> = emptyList(),
        val isResponseRequired: Boolean = false,
    )

    class Value(val value: String? = null)
}
