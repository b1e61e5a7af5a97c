package controller

import app.accountpreferences.AccountPreferenceItem

/** What an account row reports to its list. */
interface AccountPreferenceController {
    fun onNicknameEditEnded()
    fun onNicknameChanged(accountPreference: AccountPreferenceItem)
    fun onVisibilityToggled(accountPreference: AccountPreferenceItem)
}
