/*
 * Reads the extra-loading boolean resource from the application context on every call rather than
 * caching it.
 */
package flags

import com.banking.bankinglibrary.utils.Utils

/** The account-preferences screen's switches (res/values/bools_account_preferences.xml). */
object AccountPreferenceFlags {
    @JvmStatic
    fun isExtraLoadingEnabled(): Boolean =
        Utils.getApplicationContext().resources.getBoolean(com.banking.settings.R.bool.account_preferences_extra_loading)
}
