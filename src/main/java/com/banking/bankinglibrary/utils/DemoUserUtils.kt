package com.banking.bankinglibrary.utils

import vault.AppContainer

/** Keeps the username of a demo log-in, which the demo mode shows in place of the bank's data. */
object DemoUserUtils {
    operator fun invoke(appContainer: AppContainer) = this

    @JvmStatic
    fun updateUser(username: String, encryptedUsername: String?) {
        if (Utils.isDemoUser()) PreferenceUtils.putString("demoUser", username) else PreferenceUtils.remove("demoUser")
    }
}
