package preferences

import app.accountpreferences.AccountPreferenceItem

/** What the account-preferences screen does with its lists' changes. */
interface AccountPreferenceController {
    fun hideKeyboard()
    fun onHideAccountChanged(preferenceModel: AccountPreferenceItem)
    fun onNicknameChanged(preferenceModel: AccountPreferenceItem)
    fun onSortOrderChanged(preferenceModels: List<AccountPreferenceItem>)
}
