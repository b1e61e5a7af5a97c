package com.banking.bankinglibrary.mfa

import com.banking.bankinglibrary.model.JSON.fiConfiguration.FISpecificConfiguration
import com.banking.bankinglibrary.model.datacontainer.MFADataContainer
import com.banking.core.models.response.InitiateOTPResponseModel
import config.ServiceLocator
import data.BankingDataManager
import unnamed.ContactAction
import unnamed.ContactActionType
import unnamed.MFAContactOption

/** Flags of the second-factor flow, from the bank's last log-in answer. */
object MfaFlags {
    private fun container() =
        BankingDataManager.getInstance().getDataContainer(MFADataContainer::class.java.name) as? MFADataContainer

    private fun configuration(): FISpecificConfiguration? = ServiceLocator.get(FISpecificConfiguration::class.java)

    /** True when the user has no contact to send a code to yet, so one must be added first. */
    @JvmStatic
    fun isAddOptionRequired(): Boolean {
        val container = container()
        return container?.getDisplayNumberList().isNullOrEmpty() && container?.contacts.isNullOrEmpty()
    }

    @JvmStatic
    fun isEditOptionsEnabled(): Boolean = configuration()?.mfaEditOptionsEnabled == true

    @JvmStatic
    fun isAddPhoneEnabled(): Boolean = configuration()?.mfaAddPhoneEnabled == true

    @JvmStatic
    fun isHelpEnabled(): Boolean = configuration()?.mfaHelpEnabled == true

    /** The user's contacts with what can be done with each: a phone is texted or called, an e-mail mailed. */
    @JvmStatic
    fun getContactOptions(): List<MFAContactOption> = container()?.contacts.orEmpty().map { contact ->
        val types = when (contact.type) {
            "PHONE" -> listOf(ContactActionType.Text, ContactActionType.Call)
            "EMAIL" -> listOf(ContactActionType.Email)
            else -> listOf(ContactActionType.Authenticator)
        }
        MFAContactOption(contact.displayName, types.map { ContactAction(contact.id, it) }, "${contact.type}:${contact.id}")
    }

    /** The contacts as the edit screen lists them: each with its one Edit action. */
    @JvmStatic
    fun editContactOptions(): List<MFAContactOption> = getContactOptions().map { option ->
        option.copy(actions = listOf(ContactAction(option.actions.first().id, ContactActionType.Edit)))
    }

    /** The contact that the code of [response] was sent to. */
    @JvmStatic
    fun getContactActionId(response: InitiateOTPResponseModel): String? = response.contactActionId
}
