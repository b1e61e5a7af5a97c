package com.banking.bankinglibrary.activities

import android.app.Activity
import android.content.Intent
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import approvals.ApprovalRowData
import com.banking.bankinglibrary.R
import com.banking.bankinglibrary.utils.PreferenceUtils
import com.banking.bankinglibrary.utils.Utils
import com.banking.stub.ApprovalRoutes
import com.banking.stub.BankStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import com.banking.idleUntil

@RunWith(RobolectricTestRunner::class)
class ApprovalOOBActivityTest {
    private val bank = BankStandIn.start().also { PreferenceUtils.putString(Utils.SERVICE_URL_KEY, it.url) }

    @After
    fun tearDown() = bank.stop()

    @Test
    fun anApprovalIsConfirmedByCode() {
        val approval = ApprovalRoutes.Approval(listOf("5550101234", "5550105678"), hasToken = true)
        bank.approvals.approvals["auth-1"] = approval
        val intent = Intent(ApplicationProvider.getApplicationContext(), ApprovalOOBActivity::class.java)
            .putExtra("auth_id", "auth-1").putExtra("target", ApprovalRowData("TRANSFER", ApprovalRowData.APPROVE))
        val screen = Robolectric.buildActivity(ApprovalOOBActivity::class.java, intent).setup()
        val activity = screen.get()

        // One row per number, each with text and call; two numbers: the plural "can't access".
        val rows = activity.findViewById<LinearLayout>(R.id.number_row_layout)
        // The rows are filled after a request on another thread, so the main looper is polled
        // until both appear.
        idleUntil { rows.childCount == 2 }
        // Only the last four digits stay visible: "5550105678" becomes "***-***-5678".
        assertEquals("***-***-5678", rows.getChildAt(1).findViewById<TextView>(R.id.txt_phone_num).text)
        assertEquals("I can't access these numbers", activity.findViewById<Button>(R.id.btn_cant_access).text)

        rows.getChildAt(1).findViewById<Button>(R.id.btn_txtme).performClick()
        idleUntil { shadowOf(activity).peekNextStartedActivityForResult() != null }
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals("phone-1", approval.sentTo)
        val codeScreen = Robolectric.buildActivity(SecurityCodeActivity::class.java, started.intent).setup().get()
        val submit = codeScreen.findViewById<Button>(R.id.btn_submit_security_code)
        // Appending "9" makes the entry one digit longer than the token code, so it cannot match
        // whatever that code is.
        codeScreen.findViewById<EditText>(R.id.edit_security_code).setText(bank.approvals.tokenCode(approval) + "9")
        submit.performClick()
        val error = codeScreen.findViewById<TextView>(R.id.txt_security_code_error)
        // The error text appearing shows the rejection has been handled; the status must still be
        // pending.
        idleUntil { error.text.isNotEmpty() }
        assertEquals("PENDING", approval.status)

        codeScreen.findViewById<EditText>(R.id.edit_security_code).setText(approval.sentCode)
        submit.performClick()
        idleUntil { codeScreen.isFinishing }
        assertEquals("CONFIRMED", approval.status)
        // Robolectric does not deliver results between screens built separately, so the code
        // screen's result is passed back by hand.
        shadowOf(activity).receiveResult(started.intent, shadowOf(codeScreen).resultCode, null)
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)

        // The next approval of the session offers its own destinations, not those kept for the first.
        bank.approvals.approvals["auth-2"] = ApprovalRoutes.Approval(listOf("5550109999"), hasToken = false)
        // Intent(intent) copies the first intent, keeping its target and replacing only auth_id.
        val next = Robolectric.buildActivity(ApprovalOOBActivity::class.java, Intent(intent).putExtra("auth_id", "auth-2")).setup().get()
        val nextRows = next.findViewById<LinearLayout>(R.id.number_row_layout)
        idleUntil { nextRows.childCount == 1 }
        assertEquals("***-***-9999", nextRows.getChildAt(0).findViewById<TextView>(R.id.txt_phone_num).text)
    }
}
