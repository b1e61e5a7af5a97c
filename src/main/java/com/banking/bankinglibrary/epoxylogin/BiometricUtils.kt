package com.banking.bankinglibrary.epoxylogin

import android.content.Context
import android.content.pm.PackageManager
import android.hardware.biometrics.BiometricManager
import com.banking.bankinglibrary.R
import com.banking.bankinglibrary.utils.OptionalUtils
import com.banking.bankinglibrary.utils.PreferenceUtils
import data.BankingDataManager
import preferences.ShpConstants

/** The user that logs in, and the remembered one that the next log-in (or biometrics) offers. */
object BiometricUtils {
    @JvmStatic
    var currentUsername: String? = null

    /** The device can check a fingerprint (or another strong biometric). */
    @JvmStatic
    fun isBiometricAvailable(context: Context): Boolean =
        context.getSystemService(BiometricManager::class.java)?.canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG) != BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE &&
            context.packageManager.hasSystemFeature(PackageManager.FEATURE_FINGERPRINT)

    /** A fingerprint is enrolled on the device. */
    @JvmStatic
    fun isBiometricEnrolled(context: Context): Boolean =
        context.getSystemService(BiometricManager::class.java)?.canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG) == BiometricManager.BIOMETRIC_SUCCESS

    @JvmStatic
    fun getScanPromptText(context: Context): String = context.getString(R.string.fingerprint_scan_prompt)

    /** Remembers [username] in the current user's slot (retail when the BMA user is current). */
    @JvmStatic
    fun rememberUser(username: String?) {
        val isRetail = BankingDataManager.getInstance().isBmaCurrentUser()
        OptionalUtils.saveStringForKey(ShpConstants.usernameKey(isRetail), username)
        PreferenceUtils.putBoolean(ShpConstants.savedUserKey(isRetail), true)
    }
}
