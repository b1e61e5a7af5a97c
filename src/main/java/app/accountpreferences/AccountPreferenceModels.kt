package app.accountpreferences

import com.banking.core.models.response.settings.accountpreferences.AccountPreferencesConfigurationResponseModel

/** An error of the account preferences: [errorCode] 1007 means the list holds no accounts. */
class ErrorViewModel(val errorCode: Int, val isExternalAccount: Boolean = false)

/** The bank's texts for the account rows (nickname messages, icon descriptions). */
class LocalizationModel(val localizations: AccountPreferencesConfigurationResponseModel.Localizations)
