package com.banking.bankinglibrary.model.datacontainer.RDC

import java.io.Serializable

/** One account the user may deposit checks to, with the MAC the deposit server checks. */
data class RDCAccountDetails(
    var number: String = "",
    var name: String? = null,
    var type: String? = null,
    var profile: String? = null,
    var mac: String? = null,
    var balance: Double = 0.0,
)

/** The bank's answer to RDCGetRemoteDepositsInfoObj: the member, the deposit accounts and the framework's settings. */
data class RDCGetRemoteDepositsDataContainer(
    var fullName: String? = null,
    var userEmail: String? = null,
    var memberNumber: String? = null,
    var accounts: ArrayList<RDCAccountDetails>? = null,
    var additionalInfo: AdditionalInfo? = null,
) {
    data class AdditionalInfo(var entryList: List<Entry>? = null)

    data class Entry(var key: String = "", var value: String = "")
}

/** One deposit the user made, as the bank's history lists it. */
data class RemoteDepositTransaction(
    var depositId: Long = 0,
    var accountNumber: String = "",
    var accountName: String? = null,
    var amount: Double = 0.0,
    var status: String = "",
    var memo: String? = null,
    /** Seconds since 1970 (UTC). */
    var date: Double = 0.0,
) : Serializable {
    val isHeldForReview: Boolean
        get() = status == "Held for Review"
}

/** The bank's answer to RDCTransactionInfoObj. */
class RDCTransactionDataContainer(var remoteDepositTransactionsList: MutableList<RemoteDepositTransaction>? = null)
