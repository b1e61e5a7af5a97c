package com.banking.bankinglibrary.epoxylogin

import com.banking.bankinglibrary.utils.OptionalUtils
import com.banking.bankinglibrary.utils.PreferenceUtils
import data.BankingDataManager
import preferences.ShpConstants

/** The user that logs in, and the remembered one that the next log-in (or biometrics) offers. */
object BiometricUtils {
    @JvmStatic
    var currentUsername: String? = null

    /** Remembers [username] in the current user's slot (retail when the BMA user is current). */
    @JvmStatic
    fun rememberUser(username: String?) {
        val isRetail = BankingDataManager.getInstance().isBmaCurrentUser()
        OptionalUtils.saveStringForKey(ShpConstants.usernameKey(isRetail), username)
        PreferenceUtils.putBoolean(ShpConstants.savedUserKey(isRetail), true)
    }
}
