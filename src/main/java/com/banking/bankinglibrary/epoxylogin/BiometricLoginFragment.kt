/*
 * Shows one switch whose state lives in preferences under KEY_BIOMETRIC_LOGIN. Each toggle stores
 * the new value and then passes it to the optional callback.
 */
package com.banking.bankinglibrary.epoxylogin

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.Fragment
import com.banking.bankinglibrary.R
import com.banking.bankinglibrary.utils.PreferenceUtils

/**
 * The log-in screen's biometric switch: stores the choice and reports it to the callback set
 * with [setOnBiometricUpdate].
 */
class BiometricLoginFragment : Fragment() {
    /**
     * The callback is held only in this instance, so a fragment the system re-creates reports
     * nothing until the callback is set again.
     */
    private var onBiometricUpdate: ((Boolean) -> Unit)? = null

    fun setOnBiometricUpdate(callback: (Boolean) -> Unit) {
        onBiometricUpdate = callback
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        SwitchCompat(inflater.context).apply {
            setText(R.string.biometric_login_label)
            // The stored value is set before the listener is attached, so showing it neither
            // rewrites it nor calls the callback.
            isChecked = PreferenceUtils.getBoolean(KEY_BIOMETRIC_LOGIN)
            setOnCheckedChangeListener { _, checked ->
                PreferenceUtils.putBoolean(KEY_BIOMETRIC_LOGIN, checked)
                onBiometricUpdate?.invoke(checked)
            }
        }

    companion object {
        const val KEY_BIOMETRIC_LOGIN = "biometricLoginEnabled"
    }
}
