package com.banking.bankinglibrary.activities

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import camera.CameraDevice
import com.alvetec.rdcframework.activities.CameraActivity
import com.alvetec.rdcframework.api.RDCFramework
import com.alvetec.rdcframework.model.DepositModel
import com.banking.bankinglibrary.R
import com.banking.bankinglibrary.model.datacontainer.RDC.RDCGetRemoteDepositsDataContainer
import com.banking.bankinglibrary.utils.PreferenceUtils
import com.banking.bankinglibrary.utils.Utils
import com.banking.stub.BankStandIn
import data.BankingDataManager
import javax.net.ssl.HttpsURLConnection
import okhttp3.tls.HandshakeCertificates
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import com.alvetec.rdcframework.R as RdcR
import com.banking.idleUntil

/**
 * The screen is 1400dp tall. The history rows are read through childCount and getChildAt, which
 * see only rows that were laid out.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1400dp")
class RDCGetStartedActivityTest {
    private val bank = BankStandIn.start().also { PreferenceUtils.putString(Utils.SERVICE_URL_KEY, it.url) }
    private val member = bank.rdc.memberOf(USER)

    @Before
    fun setUp() {
        bank.users[USER] = BankStandIn.User("demo-bank", "alex", "Secret123")
        bank.login.sessions["s-alex"] = USER
        BankingDataManager.getInstance().setSession("s-alex")
        HttpsURLConnection.setDefaultSSLSocketFactory(HandshakeCertificates.Builder()
            .addTrustedCertificate(bank.rdc.depositServer.certificate.certificate).build().sslSocketFactory())
    }

    @After
    fun tearDown() {
        RDCFramework.release()
        BankingDataManager.getInstance().removeDataContainer(RDCGetRemoteDepositsDataContainer::class.java.name)
        BankingDataManager.getInstance().setSession(null)
        bank.stop()
    }

    /** The deposit screen, once the bank's accounts have reached the capture framework. */
    private fun openDeposit(): RDCGetStartedActivity {
        val activity = Robolectric.buildActivity(RDCGetStartedActivity::class.java).setup().get()
        // The account picker appears only once the bank's accounts have reached the framework, so
        // tests wait for it before selecting.
        idleUntil { activity.findViewById<Spinner>(RdcR.id.pickerAccount) != null }
        return activity
    }

    private fun seed(amount: String, status: String) {
        // Adds one deposit record for the member. Its id and release time are derived from the
        // amount's length, so amounts of different lengths get distinct values: "125.50" gets id
        // 106 and "1500.00" gets 107.
        bank.rdc.depositServer.deposits.getOrPut(member) { mutableListOf() } += mutableMapOf(
            "Deposit_ID" to (100 + amount.length).toString(), "Deposit_Status" to status, "Account_Number" to "10" + member.takeLast(6),
            "Items" to "1", "Amount" to amount, "Memo" to "", "Release_Timestamp_UTC" to (1_700_000_000 + amount.length).toString(),
        )
    }

    private fun openHistory(): RDCGetStartedActivity {
        val history = Robolectric.buildActivity(RDCGetStartedActivity::class.java,
            Intent().putExtra(RDCGetStartedActivity.KEY_SHOW_HISTORY, true)).setup().get()
        // Waits for at least one history row, then idles once more so pending layout and binding
        // finish before the rows are read.
        idleUntil { (history.findViewById<RecyclerView>(R.id.recycler_check_history).adapter?.itemCount ?: 0) > 0 }
        shadowOf(Looper.getMainLooper()).idle()
        return history
    }

    @Test
    fun aCheckDepositedFromTheBankingScreenIsCommittedWithItsMemo() {
        val activity = openDeposit()
        // Position 1 is picked, and the wait below ensures the framework's model has taken the
        // selection before capture starts.
        activity.findViewById<Spinner>(RdcR.id.pickerAccount).setSelection(1)
        idleUntil { DepositModel.getInstance().selectedAccount.value != null }
        // Every capture in this test receives this plain white bitmap.
        CameraDevice.supply(Bitmap.createBitmap(400, 800, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.WHITE) })
        // Each side opens the camera screen through the intent the deposit screen starts. A manual
        // capture is requested and the camera finishes before the next side is tapped.
        for (side in listOf(RdcR.id.frontImage, RdcR.id.backImage)) {
            idleUntil { activity.findViewById<View>(side)?.hasOnClickListeners() == true }
            activity.findViewById<View>(side).performClick()
            val camera = Robolectric.buildActivity(CameraActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
            camera.onCaptureRequested(null, CameraActivity.CAMERA_MODE_MANUAL)
            idleUntil { camera.isFinishing }
        }
        // The Done action commits the typed amount.
        activity.findViewById<EditText>(RdcR.id.editAmount).apply { setText("85.25"); onEditorAction(EditorInfo.IME_ACTION_DONE) }
        shadowOf(Looper.getMainLooper()).idle()

        activity.findViewById<TextView>(RdcR.id.buttonSubmit).performClick()
        // Submit shows a memo dialog; confirming it sends the deposit, and success is reported by
        // a toast that names the amount.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.findViewById<EditText>(R.id.editMemo)!!.setText("Café rent")
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idleUntil { ShadowToast.getTextOfLatestToast()?.contains("$85.25") == true }

        val stored = bank.rdc.depositServer.deposits[member]!!.single()
        // The é is missing from the stored memo, so the memo reaches the deposit server without
        // its non-ASCII character.
        assertEquals("Caf rent", stored["Memo"])
        assertEquals("85.25", stored["Amount"])
        assertEquals("10" + member.takeLast(6), stored["Account_Number"])
        // the commit's broadcast reaches the host, which logs the deposit with the server's id and status
        idleUntil { bank.globalLog.any { "\"mobileDepositServiceCode\":\"${stored["Deposit_ID"]}\"" in it && "\"status\":\"ACCEPTED\"" in it } }
    }

    @Test
    fun withoutDepositAccountsTheScreenSaysSoAndReportsIt() {
        bank.rdc.accounts[USER] = mutableListOf()
        val activity = Robolectric.buildActivity(RDCGetStartedActivity::class.java).setup().get()
        idleUntil { activity.findViewById<View>(R.id.contentView)?.visibility == View.VISIBLE }

        // No picker is created, and the content view shows instead.
        assertEquals(null, activity.findViewById<Spinner>(RdcR.id.pickerAccount))
        idleUntil { bank.globalLog.any { "Received empty accounts from backend service" in it } }
    }

    @Test
    fun aSessionTheBankEndedOpensLogIn() {
        bank.login.sessions.remove("s-alex")
        val activity = Robolectric.buildActivity(RDCGetStartedActivity::class.java).setup().get()
        idleUntil { activity.isFinishing }

        val login = shadowOf(activity).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, login.component?.className)
        // The log-in screen is started with its timeout flag, and the local session is cleared.
        assertEquals(true, login.getBooleanExtra("timeout", false))
        assertEquals(null, BankingDataManager.getInstance().session)
    }

    @Test
    fun theHistoryListsTheMembersDeposits() {
        seed("125.50", "Accepted")
        seed("1500.00", "Held for Review")
        // Opening the deposit screen first gives the history a deposit-server session to query.
        openDeposit()
        val list = openHistory().findViewById<RecyclerView>(R.id.recycler_check_history)

        val rows = (0 until list.childCount).map { i ->
            val row = list.getChildAt(i)
            row.findViewById<TextView>(R.id.rdc_history_amount).text.toString() + " " + row.findViewById<TextView>(R.id.rdc_history_status).text
        }
        // The row seeded second, with the larger id and release time, comes first. Amounts carry a
        // dollar sign and thousands separators.
        assertEquals(listOf("$1,500.00 Held for Review", "$125.50 Accepted"), rows)
    }

    @Test
    fun theHistoryIsUnavailableWhenTheBankRefusesIt() {
        // no deposit screen before: no deposit-server session to ask the history for
        val history = Robolectric.buildActivity(RDCGetStartedActivity::class.java,
            Intent().putExtra(RDCGetStartedActivity.KEY_SHOW_HISTORY, true)).setup().get()
        val message = history.findViewById<TextView>(R.id.history_unavailable_message)
        idleUntil { message.visibility == View.VISIBLE }

        assertEquals(history.getString(R.string.history_unavailable), message.text.toString())
        // The refusal is shown inline, not as a dialog.
        assertEquals(null, ShadowDialog.getLatestDialog())
    }

    @Test
    fun deletingADepositHeldForReviewRemovesIt() {
        seed("125.50", "Accepted")
        seed("1500.00", "Held for Review")
        openDeposit()
        val history = openHistory()
        // Row 0 is the held deposit, following the order checked in the history test.
        history.findViewById<RecyclerView>(R.id.recycler_check_history).getChildAt(0).performClick()
        val detail = Robolectric.buildActivity(EnsentaModernUIHistoryDetailActivity::class.java,
            shadowOf(history).nextStartedActivity).setup().get()

        detail.findViewById<TextView>(R.id.rdc_history_delete).performClick()
        idleUntil { detail.isFinishing }

        // Only the held deposit is gone from the server, and a freshly opened history shows the
        // single remaining one.
        assertEquals(listOf("Accepted"), bank.rdc.depositServer.deposits[member]!!.map { it["Deposit_Status"] })
        assertEquals(1, openHistory().findViewById<RecyclerView>(R.id.recycler_check_history).adapter!!.itemCount)
    }

    companion object {
        const val USER = "demo-bank/alex"
    }
}
