/*
 * Keeps the fingerprint log-in's preference keys and its on/off setting, and runs the system's
 * biometric prompt. Every outcome of a check is wrapped in a FingerprintStatus and handed to the
 * caller's Callback. The manager remembers the running check's signal, so cancel, the prompt's
 * cancel button and reset all stop the same check. reset also clears the stored credentials.
 */
package biometrics

import android.content.Context
import android.hardware.biometrics.BiometricPrompt
import android.os.CancellationSignal
import androidx.fragment.app.Fragment
import com.banking.bankinglibrary.R
import com.banking.bankinglibrary.fingerprint.FingerPrintState
import com.banking.bankinglibrary.utils.PreferenceUtils

/** The preference keys of the fingerprint log-in's stored credentials. */
object FingerprintKeys {
    @JvmStatic fun passwordKey() = "fingerprint_password"
    @JvmStatic fun userKey() = "fingerprint_user"
    @JvmStatic fun sessionKey() = "fingerprint_session"
}

/** Whether the user turned fingerprint log-in on. */
class FingerprintSettings private constructor() {
    /**
     * Reads ENABLED_KEY through PreferenceUtils.
     */
    fun isEnabled(): Boolean = PreferenceUtils.getBoolean(ENABLED_KEY)

    companion object {
        const val ENABLED_KEY = "fingerprint_enabled"
        private val INSTANCE = FingerprintSettings()

        @JvmStatic fun get() = INSTANCE
    }
}

/** One result of a fingerprint check: its state, the key it released, and the system's code and message. */
class FingerprintStatus(
    private val key: String?,
    private val cipher: Any?,
    message: String?,
    private val state: FingerPrintState,
    private val extra: Any?,
    private val code: Int,
) {
    /**
     * A null message is stored as an empty string, so readers never see null.
     */
    var statusMessage: String = message.orEmpty()
        private set

    fun key() = key
    fun state() = state
    fun code() = code
    fun setMessage(message: String) { statusMessage = message }
}

/** Runs the device's fingerprint check (the system's biometric prompt) and reports to a [Callback]. */
class FingerprintManager private constructor() {
    interface Callback {
        fun onFingerprintStatus(status: FingerprintStatus)
    }

    /**
     * The signal of the check started last. cancel clears it, so a second cancel does nothing.
     */
    private var cancellation: CancellationSignal? = null

    fun getFingerprintPreference(): String? = PreferenceUtils.getStringForKey(PREFERENCE_KEY, null)

    fun authenticate(fragment: Fragment, context: Context, callback: Callback) {
        val signal = CancellationSignal().also { cancellation = it }
        val prompt = BiometricPrompt.Builder(context)
            .setTitle(context.getString(R.string.fingerprint_prompt_title))
            .setNegativeButton(context.getString(R.string.fingerprint_dialog_button_cancel), context.mainExecutor) { _, _ -> cancel() }
            .build()
        prompt.authenticate(signal, context.mainExecutor, object : BiometricPrompt.AuthenticationCallback() {
            // On success the stored password (passwordKey) is reported as the key, with code 0. It
            // is null when no password was stored.
            override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) = callback.onFingerprintStatus(
                FingerprintStatus(PreferenceUtils.getStringForKey(FingerprintKeys.passwordKey(), null), null, null, FingerPrintState.VERIFICATION_SUCCESS, null, 0))

            // Errors and help hints pass on the system's own code and text unchanged. Only their
            // state differs.
            override fun onAuthenticationError(errorCode: Int, errString: CharSequence) = callback.onFingerprintStatus(
                FingerprintStatus(null, null, errString.toString(), FingerPrintState.AUTHENTICATION_ERROR, null, errorCode))

            override fun onAuthenticationHelp(helpCode: Int, helpString: CharSequence) = callback.onFingerprintStatus(
                FingerprintStatus(null, null, helpString.toString(), FingerPrintState.AUTHENTICATION_HELP, null, helpCode))

            // A finger that was read but not recognised has no system code or text, so -1 and an
            // empty message are reported.
            override fun onAuthenticationFailed() = callback.onFingerprintStatus(
                FingerprintStatus(null, null, null, FingerPrintState.AUTHENTICATION_FAILED, null, -1))
        })
    }

    fun cancel() {
        cancellation?.cancel()
        cancellation = null
    }

    /** Forgets the stored fingerprint credentials (the device's fingerprints changed). */
    fun reset() {
        cancel()
        // Writes null to the password, user, session and preference keys, after any running check
        // has been stopped.
        listOf(FingerprintKeys.passwordKey(), FingerprintKeys.userKey(), FingerprintKeys.sessionKey(), PREFERENCE_KEY)
            .forEach { PreferenceUtils.putString(it, null) }
    }

    companion object {
        const val PREFERENCE_KEY = "fingerprint_preference"
        private val INSTANCE = FingerprintManager()

        @JvmStatic fun get() = INSTANCE
    }
}
