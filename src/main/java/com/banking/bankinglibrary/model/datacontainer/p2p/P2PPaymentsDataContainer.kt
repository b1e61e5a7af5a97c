package com.banking.bankinglibrary.model.datacontainer.p2p

import com.google.gson.annotations.SerializedName

/** The user's person-to-person payments as the bank last listed them (request 1036). */
class P2PPaymentsDataContainer(
    @SerializedName("payments") private val payments: List<P2PPaymentDataContainer>? = null,
    /** When the bank made the list, "MM-dd-yyyy HH:mm:ss Z". */
    @SerializedName("lastUpdatedDate") private val lastUpdatedDate: String? = null,
) {
    fun getPayments(): List<P2PPaymentDataContainer> = payments.orEmpty()
    fun getLastUpdatedDate(): String? = lastUpdatedDate
}

/** One payment: who sent or gets it, how much, its state, and the account a received payment goes to. */
class P2PPaymentDataContainer(
    @SerializedName("paymentId") private val paymentId: String? = null,
    @SerializedName("paymentType") private val paymentType: P2PPaymentTypeEnum? = null,
    @SerializedName("status") private val status: P2PPaymentStatusEnum = P2PPaymentStatusEnum.COMPLETED,
    @SerializedName("mitigationChannel") private val mitigationChannel: P2PMitigationChannelEnum? = null,
    @SerializedName("counterpartyName") private val counterpartyName: String? = null,
    @SerializedName("amount") private val amount: Double = 0.0,
    @SerializedName("depositAccount") private val depositAccount: String? = null,
) {
    fun getPaymentId(): String? = paymentId
    fun getPaymentType(): P2PPaymentTypeEnum? = paymentType
    fun getStatus(): P2PPaymentStatusEnum = status
    fun getMitigationChannel(): P2PMitigationChannelEnum? = mitigationChannel
    fun getCounterpartyName(): String? = counterpartyName
    fun getAmount(): Double = amount
    fun getDepositAccount(): String? = depositAccount
}

enum class P2PPaymentTypeEnum { SENDER, RECEIVER, SENDER_GIFT_CARD, RECEIVER_GIFT_CARD }

enum class P2PPaymentStatusEnum { ON_HOLD, PENDING, IN_PROGRESS, COMPLETED, CANCELLED, FAILED }

/** Where a payment held for review is released: in the app (MOBILE) or elsewhere. */
enum class P2PMitigationChannelEnum { MOBILE, WEB, CALL_CENTER }
