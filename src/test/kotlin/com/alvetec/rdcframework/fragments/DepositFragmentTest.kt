/*
 * Runs the deposit fragment against a local HTTPS deposit stub. The submit button stays disabled,
 * and a direct submit is refused, until the check has both images and an amount. A confirmed
 * submission shows its total in the popup, sends the memo, and ends with a submitted toast and an
 * accepted deposit stored for the member.
 */
package com.alvetec.rdcframework.fragments

import accounts.AccountPickerItem
import android.content.Context
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import com.alvetec.rdcframework.R
import com.alvetec.rdcframework.api.RDCFramework
import com.alvetec.rdcframework.api.RDCParameters
import com.alvetec.rdcframework.model.DepositModel
import com.banking.bankinglibrary.utils.RDCWrapper
import com.banking.stub.DepositRoutes
import okhttp3.tls.HandshakeCertificates
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import javax.net.ssl.HttpsURLConnection

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1400dp")
class DepositFragmentTest {
    /**
     * The stub server is started for each test instance and stopped in tearDown.
     */
    private val routes = DepositRoutes.start()
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val model = DepositModel.getInstance()
    private val account = AccountPickerItem().apply {
        requestor = "bank"; session = "s1"; timestamp = 1_700_000_000L; routing = "123456789"
        member = "m1"; accountNumber = "4711"; mac = "0123456789abcdef0123456789abcdef"; title = "Checking"
    }
    private lateinit var fragment: DepositFragment

    @Before
    fun setUp() {
        // HttpsURLConnection's default socket factory is replaced so that the stub's own
        // certificate is trusted for every connection made afterwards.
        HttpsURLConnection.setDefaultSSLSocketFactory(
            HandshakeCertificates.Builder().addTrustedCertificate(routes.certificate.certificate).build().sslSocketFactory())
        val parameters = RDCParameters().apply {
            accounts.add(account)
            settings.serverURL = routes.url
            settings.testMode = true
        }
        // The fragment comes from the framework's factory with test mode on and the stub's URL,
        // then is committed synchronously into a plain activity.
        fragment = RDCFramework.createFragment(context, parameters) as DepositFragment
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // Selecting the account and idling the main looper lets the fragment observe the account's
        // deposit before any test step runs.
        model.selectAccount(0)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @After
    fun tearDown() {
        RDCFramework.release()
        routes.stop()
    }

    @Test
    fun submitIsRefusedUntilEachCheckHasBothImagesAndAnAmount() {
        val submit = fragment.requireView().findViewById<View>(R.id.buttonSubmit)

        assertFalse(submit.isEnabled)
        // Calling submit directly bypasses the disabled button, and the call must be answered with
        // the incomplete-image toast.
        fragment.submitDeposit()
        assertEquals(context.getString(R.string.rdc_image_incomplete), ShadowToast.getTextOfLatestToast())

        val deposit = model.depositFor(account).value!!
        val item = deposit.items!![0]
        model.setImage(deposit, item, true, ByteArray(10))
        model.setImage(deposit, item, false, ByteArray(10))
        // Both images alone are not enough, because the amount is still zero.
        assertFalse(deposit.canSubmit)
        model.updateAmount(deposit, item, 12.5)
        // The button's state follows the deposit through main-looper posts, so the looper is idled
        // before the check.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(submit.isEnabled)
    }

    @Test
    fun aConfirmedDepositIsCommittedWithItsMemoAndItsAmountShown() {
        RDCFramework.setDepositConfirmation(RDCWrapper) // the app's popup, as RDCWrapper.createFragment hands it in
        val deposit = model.depositFor(account).value!!
        val item = deposit.items!![0]
        model.setImage(deposit, item, true, ByteArray(300))
        model.setImage(deposit, item, false, ByteArray(200))
        model.updateAmount(deposit, item, 125.5)
        shadowOf(Looper.getMainLooper()).idle()

        fragment.requireView().findViewById<View>(R.id.buttonSubmit).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val popup = ShadowDialog.getLatestDialog() as AlertDialog
        val total = popup.findViewById<TextView>(android.R.id.message)!!.text.toString()
        // The total is passed as the assertion message so a failure shows the actual text; the
        // amount 125.5 is expected to appear as $125.50.
        assertTrue(total, total.contains("\$125.50"))
        popup.findViewById<EditText>(R.id.editMemo)!!.setText("rent")
        popup.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        val shown = context.getString(R.string.rdc_deposit_submitted, "$125.50")
        // The commit's result arrives later, so this polls for up to 20 seconds, idling the looper
        // between sleeps, until the submitted toast appears.
        val until = System.currentTimeMillis() + 20_000
        while (ShadowToast.getTextOfLatestToast() != shown && System.currentTimeMillis() < until) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals(shown, ShadowToast.getTextOfLatestToast())
        // single() also fails the test if more than one deposit was stored for member m1; the stub
        // keeps the amount as the two-decimal text it received.
        val stored = routes.deposits["m1"]!!.single()
        assertEquals("rent", stored["Memo"])
        assertEquals("125.50", stored["Amount"])
        assertEquals("Accepted", stored["Deposit_Status"])
    }
}
