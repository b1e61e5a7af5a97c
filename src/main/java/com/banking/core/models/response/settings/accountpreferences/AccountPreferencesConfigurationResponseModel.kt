/*
 * Plain classes, not data classes, so they have no value equality or copy: Configs holds the
 * switches and limits, and Localizations holds the texts for the nickname editor and visibility
 * icons.
 */
package com.banking.core.models.response.settings.accountpreferences

/** GET v1/accountpreferences/configuration: what the user may change of the accounts. */
class AccountPreferencesConfigurationResponseModel(val id: String? = null, val configs: Configs? = null) {
    /**
     * nicknamesMaxLength is text, not a number, so a caller must convert it and handle null or
     * non-numeric values before using it as a length.
     */
    class Configs(
        val hideAccountsEnabled: Boolean? = null,
        val nicknamesEnabled: Boolean? = null,
        val nicknamesMaxLength: String? = null,
        val maskMemberNumberForJointAcct: Boolean? = null,
        val removeMemberNumberForJointAcct: Boolean? = null,
        val localization: Localizations? = null,
    )

    class Localizations(
        val jointOwnerLabel: String? = null,
        val jointlyOwnedAccountDefaultLabel: String? = null,
        val nicknameInvalidError: String? = null,
        val nicknameInputWarning: String? = null,
        val nicknameEditorHint: String? = null,
        val nicknameLimitWarning: String? = null,
        val showIconContentDesc: String? = null,
        val hideIconContentDesc: String? = null,
    )
}
