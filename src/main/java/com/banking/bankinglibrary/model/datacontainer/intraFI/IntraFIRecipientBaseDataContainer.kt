package com.banking.bankinglibrary.model.datacontainer.intraFI

/** A person at the same bank whom the user transfers to. */
class IntraFIRecipientBaseDataContainer(
    val id: String? = null,
    val intraFIRecipientName: String? = null,
    val accountType: String? = null,
)

/** The user's intra-FI recipients, as the bank last sent them (with the scheduled transfers). */
object IntraFIRecipientsUtils {
    @Volatile
    var recipients: List<IntraFIRecipientBaseDataContainer> = emptyList()

    /** The name the user knows the recipient [id] by; null when unknown. */
    fun getRecipientNickName(id: String?): String? = recipients.firstOrNull { it.id == id }?.intraFIRecipientName
}
