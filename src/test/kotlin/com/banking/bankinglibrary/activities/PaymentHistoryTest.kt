package com.banking.bankinglibrary.activities

import android.os.Looper
import android.view.View
import android.widget.ListView
import android.widget.TextView
import com.banking.bankinglibrary.R
import com.banking.bankinglibrary.utils.PreferenceUtils
import com.banking.bankinglibrary.utils.Utils
import com.banking.stub.BankStandIn
import com.banking.stub.P2PRoutes.Payment
import data.BankingDataManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The payment history lists the bank's payments of the signed-in user: held ones summed up first, gift cards left out. */
@RunWith(RobolectricTestRunner::class)
class PaymentHistoryTest {
    private val bank = BankStandIn.start().also { PreferenceUtils.putString(Utils.SERVICE_URL_KEY, it.url) }

    @After
    fun tearDown() {
        bank.stop()
        BankingDataManager.getInstance().clearSession()
    }

    @Test
    fun listsTheBanksPayments() {
        bank.login.sessions["session-2"] = "demo-bank/alex"
        bank.p2p.payments["demo-bank/alex"] = mutableListOf(
            Payment("p1", "SENDER", "COMPLETED", "Ann Lee", 25.0),
            Payment("p2", "RECEIVER", "PENDING", "Bo Kim", 40.5, depositAccount = "1234"),
            Payment("p3", "SENDER_GIFT_CARD", "COMPLETED", "Gift Shop", 50.0),
            Payment("p4", "SENDER", "ON_HOLD", "Cy Park", 300.0, mitigationChannel = "WEB"),
        )
        BankingDataManager.getInstance().setSession("session-2")

        val activity = Robolectric.buildActivity(P2PActivity::class.java).setup().get()
        val list = activity.findViewById<ListView>(R.id.payment_history_list)
        // Polls for up to about three seconds, giving the background reply time to arrive and the
        // main looper time to set the adapter.
        repeat(300) { if (list.adapter == null) { Thread.sleep(10); shadowOf(Looper.getMainLooper()).idle() } }

        // Footer views are not payment rows, so they are left out of the count.
        val rows = (0 until list.adapter.count - list.footerViewsCount).map { position ->
            list.adapter.getView(position, null, list).let { row ->
                listOf(R.id.payment_row_name, R.id.payment_row_amount, R.id.payment_row_status)
                    .joinToString(" | ") { row.findViewById<TextView>(it).text.toString() }
            }
        }
        // One payment on hold, with the WEB mitigation channel, yields a summary of how many are
        // held and how many of them can be released only online. The summary row has an empty
        // amount.
        assertEquals(
            listOf(
                "1 payments on hold |  | 1 of them can be released only in online banking",
                "From Bo Kim | $40.50 | pending",
                "To Ann Lee | $25.00 | completed",
            ),
            rows,
        )
        assertEquals(View.VISIBLE, activity.findViewById<TextView>(R.id.activities_last_update).visibility)
        // Exactly one request shows the list was filled from a single fetch.
        assertTrue(bank.requestCount("/v1/p2p/payments") == 1)
    }
}
