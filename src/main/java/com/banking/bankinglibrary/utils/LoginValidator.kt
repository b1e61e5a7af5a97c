package com.banking.bankinglibrary.utils

import android.content.Context
import android.content.Intent
import com.banking.bankinglibrary.R
import com.banking.bankinglibrary.model.JSON.LocalizationLabel
import com.banking.bankinglibrary.model.request.beans.AuthTokenInfoObj
import java.util.Locale
import preferences.ShpConstants

/** Checks and labels of the log-in screens. */
object LoginValidator {
    /**
     * The label the bank configured for the device language ("en", "es" ...), else the app's own
     * string [defaultLabelId].
     */
    @JvmStatic
    fun getLocalizedLabel(defaultLabelId: Int, labelsByLanguage: Map<String, String>?): String =
        labelsByLanguage?.get(Locale.getDefault().language)?.takeIf { it.isNotBlank() }
            ?: Utils.getString(defaultLabelId)

    /** The configured label for the device's language, else the app's string [defaultLabelId]. */
    @JvmStatic
    fun getLabel(defaultLabelId: Int, label: LocalizationLabel?): String =
        label?.getStringForLocale(Utils.getCurrentLocale())?.takeIf { it.isNotBlank() } ?: Utils.getString(defaultLabelId)

    /** The token request of a log-in with [encryptedUsername] (as LoginFragment holds it) and [password]. */
    @JvmStatic
    fun buildAuthTokenInfo(context: Context?, intent: Intent?, encryptedUsername: String?, password: String?): AuthTokenInfoObj =
        AuthTokenInfoObj(
            Utils.getString(R.string.fiid),
            OptionalUtils.decryptString(encryptedUsername).orEmpty(),
            password.orEmpty(),
            OfferingUtils.getDeviceId(),
        )

    /**
     * A log-in goes on only with a username, and only for the user that the screen's intent names
     * (a "username" extra), if it names one.
     */
    @JvmStatic
    fun isValidLoginRequest(intent: Intent?, encryptedUsername: String?, password: String?): Boolean {
        val username = OptionalUtils.decryptString(encryptedUsername)
        val expected = intent?.getStringExtra("username")
        return username.isNotEmpty() && (expected == null || expected == username)
    }

    /** True when remembering [username] would replace another remembered user. */
    @JvmStatic
    fun isExistingUserReplaced(username: String?): Boolean {
        val stored = OptionalUtils.getStoredValue(ShpConstants.usernameKey())
        return stored != null && stored != username
    }

    /** A demo user logs in without the bank: the demo mode serves its data. */
    @JvmStatic
    fun isLegacyLoginAllowed(encryptedUsername: String?, password: String?): Boolean = Utils.isDemoUser()
}
