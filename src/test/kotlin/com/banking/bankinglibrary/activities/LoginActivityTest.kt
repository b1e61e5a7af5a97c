package com.banking.bankinglibrary.activities

import android.app.Dialog
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.banking.LoggedInFixture
import com.banking.bankinglibrary.R
import com.banking.bankinglibrary.activities.fragment.LoginFragment
import com.banking.bankinglibrary.activities.fragment.ServiceStatus
import com.banking.bankinglibrary.components.EditTextMasking
import com.banking.stub.BankStandIn
import com.google.android.material.switchmaterial.SwitchMaterial
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import tas.TasManager

class LoginActivityTest : LoggedInFixture() {
    /**
     * Returns the message text of the most recent dialog, or null when no dialog has been shown or
     * it has no standard message view. Waits poll this until the asynchronous reply has produced a
     * dialog.
     */
    private fun dialogMessage(): String? =
        (ShadowDialog.getLatestDialog() as Dialog?)?.findViewById<TextView>(android.R.id.message)?.text?.toString()

    @Test
    fun theRightPasswordLogsInAndOpensHome() {
        val login = launchLogin()
        assertEquals(ServiceStatus.HOME_ACTIVITY, logIn("alex", login = login).component!!.className)
        assertEquals(1, bank.requestCount("/v1/auth/client-credentials"))
        assertEquals(1, bank.login.sessions.size)
        assertTrue(login.isFinishing)
    }

    @Test
    fun aWrongPasswordShowsTheErrorAndTheThirdLocks() {
        val login = launchLogin()
        submit(login, "alex", "wrong")
        waitFor { dialogMessage() != null }
        assertEquals("The username or password is not correct.", dialogMessage())
        // After one wrong password nothing is started, so the screen stays open for another try.
        assertNull(shadowOf(login).nextStartedActivity)

        repeat(2) { submit(login, "alex", "wrong") }
        waitFor { bank.requestCount("/v1/auth/token") == 3 && dialogMessage()?.contains("locked") == true }
        assertTrue(bank.login.isLocked("demo-bank", "alex"))
    }

    @Test
    fun aSessionTimeOutOpensLogInWithItsAlert() {
        val home = logInToHome().get()
        // The time-out is raised on the home screen, and the intent home starts next is what opens
        // the log-in screen with the alert.
        home.onSessionTimeout(2)
        open(LoginActivity::class.java, nextScreen(home))
        idle()
        assertEquals("Your session has ended. Please log in again.", dialogMessage())
    }

    @Test
    fun anEmptyFieldIsRefusedBeforeAnyRequest() {
        val login = launchLogin()
        submit(login, "alex", "")
        // Submits an empty password, then an empty username; neither may reach the token endpoint.
        submit(login, "")
        idle()

        assertEquals(0, bank.requestCount("/v1/auth/token"))
        // The button stays usable and focus goes to the username field, so the input can be
        // corrected right away.
        assertTrue(login.findViewById<Button>(R.id.Btn_Login).isEnabled)
        assertTrue(login.findViewById<EditText>(R.id.Edt_UserId).hasFocus())
    }

    @Test
    fun anMfaUserIsSentToTheMfaOptions() {
        bank.users["demo-bank/morgan"] = BankStandIn.User("demo-bank", "morgan", "Secret123", mfaRequired = true, phone = "5551234")
        assertEquals("com.banking.bankinglibrary.mfa.MFAOptionsController", logIn("morgan").component!!.className)
        // There is no client-credentials call yet, because the MFA path stops before the session
        // is completed and leaves authentication pending.
        assertEquals(0, bank.requestCount("/v1/auth/client-credentials"))
        assertTrue(ServiceStatus.isAuthenticationPending())
    }

    @Test
    fun rememberMeKeepsTheUsernameForTheNextLaunch() {
        val first = launchLogin()
        submit(first, "alex", rememberMe = true)
        nextScreen(first)

        // the next launch: a new process holds no log-in in memory
        LoginFragment.savedUsername = null
        // Only the in-memory username is cleared, so the value shown next can come only from what
        // remember-me stored.
        val next = launchLogin()
        val username = next.findViewById<EditTextMasking>(R.id.Edt_UserId)
        assertEquals("alex", username.getUnmaskedText())
        // The field keeps the name unmasked for use but displays it masked, so its visible text
        // differs from the name.
        assertFalse(username.text.toString() == "alex")
        assertTrue(next.findViewById<SwitchMaterial>(R.id.login_save_userid_switch).isChecked)
    }

    @Test
    fun aHighRiskScoreBlocksTheForm() {
        // The bank's risk threshold is 500 and the device's reported risk is 900, so the score is
        // above the threshold and the form is blocked as soon as it opens.
        bank.fis.getValue("demo-bank").riskThreshold = 500
        TasManager.setRisk("malware.any", 900)
        val login = launchLogin()

        assertEquals("This device is at risk. Log-in is blocked on it.", dialogMessage())
        assertFalse(login.findViewById<Button>(R.id.Btn_Login).isEnabled)
        // Submitting anyway must send no token request, which is checked after the looper is idle.
        submit(login, "alex")
        idle()
        assertEquals(0, bank.requestCount("/v1/auth/token"))
    }
}
