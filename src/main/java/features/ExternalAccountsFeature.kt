package features

import com.banking.bankinglibrary.utils.Utils

/** Accounts at other institutions on the home page: on when the app's setting has them. */
object ExternalAccountsFeature {
    @JvmStatic
    fun isEnabled(): Boolean = Utils.getApplicationContext().resources.getBoolean(com.banking.R.bool.external_accounts_enabled)
}
