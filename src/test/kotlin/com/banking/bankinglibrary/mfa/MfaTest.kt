/*
 * Drives multi-factor log-in through the real screens under Robolectric. Compose finders read each
 * screen's content, and the fixture's bank answers every request. Each test logs in as the user
 * added in setUp, whose mfaRequired flag makes log-in open the MFA options screen. A chosen
 * contact leads to the verify screen, and the entered code decides between a session, an error
 * dialog, a lock-out back to log-in, or a password reset. Screens are chained by opening the
 * intent each one starts, and LoginService is run by hand from its queued start, because
 * Robolectric runs no started service by itself.
 */
package com.banking.bankinglibrary.mfa

import android.app.Application
import android.content.Intent
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import com.banking.LoggedInFixture
import com.banking.bankinglibrary.activities.LoginActivity
import com.banking.bankinglibrary.activities.PasswordResetActivity
import com.banking.bankinglibrary.activities.fragment.ServiceStatus
import com.banking.bankinglibrary.services.LoginService
import com.banking.stub.BankStandIn
import com.banking.stub.RdcRoutes
import com.banking.bankinglibrary.business.Repositories
import com.banking.bankinglibrary.model.datacontainer.common.Account
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import securevault.SecureVaults
import securevault.VaultConfigs
import vaultkeys.consumerKeyAlias

/** The second factor from log-in: morgan needs it, and the bank texts the code to the phone. */
class MfaTest : LoggedInFixture() {
    /**
     * An empty rule launches no activity of its own; it only lets the finders below reach the
     * Compose content of whichever screen the tests have opened.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Key of the user in the bank's maps (users, RDC accounts, MFA codes and contacts): the
     * institution and the user name joined by a slash, as in the User built in setUp.
     */
    private val morgan = "demo-bank/morgan"

    /**
     * Runs before each test, so every test starts with the same single user and one phone contact.
     */
    @Before
    fun setUp() {
        // mfaRequired = true sends log-in to the MFA options rather than home. The one phone
        // number is the contact the tests later see as "phone-1", and "Secret123" is
        // logInAsMorgan's default password.
        bank.users[morgan] = BankStandIn.User("demo-bank", "morgan", "Secret123", mfaRequired = true, phone = "5551234")
    }

    /** Log-in as morgan (from the launcher unless [login] is given), which opens the MFA options. */
    private fun logInAsMorgan(password: String = "Secret123", login: LoginActivity = launchLogin()): MFAOptionsController {
        // logIn returns the intent the log-in screen starts next, so checking its class here fails
        // a test at log-in rather than at a later step.
        val options = logIn("morgan", password, login)
        assertEquals(MFAOptionsController::class.java.name, options.component!!.className)
        // The options screen is opened from that intent and returned, so callers can click its
        // contacts and read the screen it starts.
        return open(MFAOptionsController::class.java, options)
    }

    /** Enters [code] on the verify screen that [intent] opens. */
    private fun verify(intent: Intent, code: String): MFAVerifyOTPController {
        // The code is typed into the field labelled "Verification code" and submitted; the screen
        // is returned so the caller can read where it goes next.
        val verify = open(MFAVerifyOTPController::class.java, intent)
        compose.onNodeWithText("Verification code").performTextInput(code)
        compose.onNodeWithText("Verify").performClick()
        return verify
    }

    /** Runs the LoginService starts that the verify screen asks for, as the system would. */
    private fun runLoginService(): Intent {
        // Started services are only recorded on the application's shadow, not run.
        val app = shadowOf(context as Application)
        // The start may be queued only after the click has returned, so the queue is polled until
        // it holds one.
        waitFor { app.peekNextStartedService() != null }
        // Unlike the peek above, this takes the start off the queue, so a second call waits for
        // the next start instead of seeing this one again.
        val intent = app.nextStartedService
        assertEquals(LoginService::class.java.name, intent.component!!.className)
        // The service is built from the recorded intent and given one onStartCommand (flags 0,
        // start id 1), as the system would start it.
        Robolectric.buildService(LoginService::class.java, intent).create().startCommand(0, 1)
        return intent
    }

    @Test
    fun textTheCodeAndEnterItToLogIn() {
        // Gives the user one checking account, so the session's account list can be checked after
        // log-in.
        bank.rdc.accounts[morgan] = mutableListOf(RdcRoutes.Account("1034567", "Checking", "DDA", 10.0))
        val options = logInAsMorgan()
        // Several nodes can read "Text"; index 0 picks the first, and the extra checked below
        // shows that it chose the phone from setUp.
        compose.onAllNodesWithText("Text")[0].performClick()
        val verifyIntent = nextScreen(options)
        assertEquals("phone-1", verifyIntent.getStringExtra("mfaContactActionId"))

        // lastCode is the code the bank sent for that choice; the !! fails the test if none was
        // sent.
        val verify = verify(verifyIntent, bank.mfa.lastCode(morgan)!!)
        // The first service run carries the verified log-in. Only after it does the bank hold a
        // session with a second start queued, and the consumer key is in the default vault.
        runLoginService()
        waitFor { bank.login.sessions.isNotEmpty() && shadowOf(context as Application).peekNextStartedService() != null }
        assertNotNull(SecureVaults.open(VaultConfigs.defaultConfig()).get(consumerKeyAlias()))
        // After the second run, the verify screen opens home.
        runLoginService()
        assertEquals(ServiceStatus.HOME_ACTIVITY, nextScreen(verify).component!!.className)
        with(Repositories.instance.sessionRepository()) {
            // The institution user id is the log-in name, and the customer id is the one the
            // bank's RDC routes map this user to.
            assertEquals(listOf("morgan", bank.rdc.memberOf(morgan)), listOf(institutionUserId, customerId))
            assertEquals(listOf("1034567"), getAccountsByType(Account.AccountTypeEnum.CHECKING).map { it.accountNumber })
        }
        assertTrue(verify.isFinishing)
    }

    @Test
    fun aWrongCodeShowsTheError() {
        val options = logInAsMorgan()
        compose.onAllNodesWithText("Text")[0].performClick()
        val verifyIntent = nextScreen(options)
        // Any code other than the sent one: if the bank sent 111111 the test enters 222222,
        // otherwise it enters 111111.
        val wrong = if (bank.mfa.lastCode(morgan) == "111111") "222222" else "111111"

        verify(verifyIntent, wrong)
        waitFor { compose.onAllNodesWithText("Incorrect code").fetchSemanticsNodes().isNotEmpty() }
        // A wrong code creates no session and queues no LoginService start.
        assertTrue(bank.login.sessions.isEmpty())
        assertEquals(null, shadowOf(context as Application).peekNextStartedService())
    }

    @Test
    fun theThirdWrongCodeLocksAndReturnsToLogIn() {
        val options = logInAsMorgan()
        compose.onAllNodesWithText("Text")[0].performClick()
        val wrong = if (bank.mfa.lastCode(morgan) == "111111") "222222" else "111111"
        val verify = verify(nextScreen(options), wrong)
        // The Verify click above is attempt one. Pass sent = 0 waits for request 1 and its error,
        // dismisses it and sends attempt two. Pass sent = 1 does the same for request 2 and sends
        // attempt three, whose answer leads back to log-in.
        repeat(2) { sent ->
            waitFor {
                // Matching the request count to the attempt ties the dialog to that attempt's
                // answer.
                bank.requestCount("/v1/mfa/otp/verify") == sent + 1 &&
                    compose.onAllNodesWithText("Incorrect code").fetchSemanticsNodes().isNotEmpty()
            }
            compose.onNodeWithText("OK").performClick()
            // Waiting for the dialog to close makes the next pass wait for the next attempt's
            // error, not this one.
            waitFor { compose.onAllNodesWithText("Incorrect code").fetchSemanticsNodes().isEmpty() }
            compose.onNodeWithText("Verify").performClick()
        }

        val login = nextScreen(verify)
        assertEquals(LoginActivity::class.java.name, login.component!!.className)
        // The log-in intent is marked with too_many_attempts = true.
        assertTrue(login.getBooleanExtra("too_many_attempts", false))
    }

    @Test
    fun addAPhoneThenUseIt() {
        val options = logInAsMorgan()
        compose.onNodeWithText("Add Phone Number").performClick()
        // Adding a phone opens the add-or-edit confirm screen, which the options screen starts.
        val confirm = open(MFAConfirmAddOrEditOptionController::class.java, nextScreen(options))
        compose.onNodeWithText("Phone number").performTextInput("5550011")
        compose.onNodeWithContentDescription("Clear").performClick() // the new number replaces it, not follows it
        compose.onNodeWithText("Phone number").performTextInput("5559876")
        compose.onNodeWithText("Continue").performClick()

        val verifyIntent = nextScreen(confirm)
        // The new number gets the contact id after the set-up phone, and the verify screen uses
        // it.
        assertEquals("phone-2", verifyIntent.getStringExtra("mfaContactActionId"))
        // The bank stores the number with a +1 prefix, "5559876" becoming "+15559876"; the cleared
        // first entry left no trace.
        assertEquals("+15559876", bank.mfa.contactsOf(morgan).last().value)
        // Entering the latest code and running the service ends, as with the texted code, in a
        // session.
        verify(verifyIntent, bank.mfa.lastCode(morgan)!!)
        runLoginService()
        waitFor { bank.login.sessions.isNotEmpty() }
    }

    @Test
    fun editAContact() {
        val options = logInAsMorgan()
        compose.onNodeWithText("Edit Contact Information").performClick()
        // Edit Contact Information opens the editable contacts. Their Edit button opens the same
        // confirm screen as adding, labelled Confirm instead of Continue.
        val edit = open(MFAEditOptionsController::class.java, nextScreen(options))
        compose.onNodeWithText("Edit").performClick()
        val confirm = open(MFAConfirmAddOrEditOptionController::class.java, nextScreen(edit))
        compose.onNodeWithText("Phone number").performTextInput("5550000")
        compose.onNodeWithText("Confirm").performClick()

        val verifyIntent = nextScreen(confirm)
        // Editing keeps the contact's id and replaces its value: the bank still has one contact,
        // now "+15550000".
        assertEquals("phone-1", verifyIntent.getStringExtra("mfaContactActionId"))
        assertEquals(listOf("+15550000"), bank.mfa.contactsOf(morgan).map { it.value })
    }

    @Test
    fun aPasswordChangeAskedAtLogInKeepsTheRulesAndTheNewOneLogsIn() {
        // The bank asks this user for a new password at log-in, after the second factor.
        bank.users.getValue(morgan).mustChangePassword = true
        val options = logInAsMorgan()
        compose.onAllNodesWithText("Text")[0].performClick()
        val verify = verify(nextScreen(options), bank.mfa.lastCode(morgan)!!)
        // After verify, the service run leads to the password reset screen instead of home, with
        // no session yet.
        runLoginService()
        val reset = open(PasswordResetActivity::class.java, nextScreen(verify))
        assertTrue(bank.login.sessions.isEmpty())

        compose.onNodeWithText("Current Password").performTextInput("Secret123")
        // A letters-only password, "longenough", leaves OK disabled even though both fields match;
        // adding a digit, "longenough7", enables it.
        compose.onNodeWithText("Password").performTextInput("longenough")
        compose.onNodeWithText("Confirm Password").performTextInput("longenough")
        compose.onNodeWithText("OK").assertIsNotEnabled()
        // Each field is cleared before the new text, since typing appends to what is there.
        compose.onNodeWithText("Password").performTextClearance()
        compose.onNodeWithText("Password").performTextInput("longenough7")
        compose.onNodeWithText("Confirm Password").performTextClearance()
        compose.onNodeWithText("Confirm Password").performTextInput("longenough7")
        // OK may lie below the visible area, so it is scrolled to before the click.
        compose.onNodeWithText("OK").performScrollTo().performClick()
        val login = nextScreen(reset)
        assertEquals(LoginActivity::class.java.name, login.component!!.className)
        assertTrue(reset.isFinishing)
        close(reset) // left resumed, it took the next log-in's answer for its own and opened log-in again
        logInAsMorgan("longenough7", open(LoginActivity::class.java, login)) // the bank takes the new password
    }
}
