/*
 * Two nullable lists of the same element class, accounts and externalAccounts, in plain classes
 * without value equality.
 */
package com.banking.core.models.response.settings.accountpreferences

/** GET v1/accountpreferences: the user's accounts with their nickname, visibility and order. */
class AccountPreferencesResponseModel(
    val accounts: List<AccountPreferenceResponseModel>? = null,
    val externalAccounts: List<AccountPreferenceResponseModel>? = null,
) {
    /**
     * sortOrder and isVisible may be null, so a caller that sorts or filters must choose a value
     * for missing ones.
     */
    class AccountPreferenceResponseModel(
        val id: String? = null,
        val description: String? = null,
        val nickname: String? = null,
        val isVisible: Boolean? = null,
        val sortOrder: Int? = null,
        val accountNumber: String? = null,
        val ownershipType: String? = null,
        val primaryHolderId: String? = null,
        val primaryHolderName: String? = null,
        val displayPrimaryMemberNumber: String? = null,
    )
}
