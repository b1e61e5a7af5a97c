package com.banking.bankinglibrary.activities

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.banking.bankinglibrary.R
import com.banking.bankinglibrary.business.Repositories
import com.banking.bankinglibrary.model.datacontainer.common.Account
import com.banking.bankinglibrary.utils.PreferenceUtils
import com.banking.bankinglibrary.utils.Utils
import com.banking.stub.BankStandIn
import com.banking.stub.TransferRoutes.Recipient
import com.banking.stub.TransferRoutes.Scheduled
import data.BankingDataManager
import java.time.LocalDate
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The scheduled transfers list the bank's, still due ones first, then expired ones; a row shows its details. */
@RunWith(RobolectricTestRunner::class)
class ScheduledTransfersTest {
    private val bank = BankStandIn.start().also { PreferenceUtils.putString(Utils.SERVICE_URL_KEY, it.url) }

    @After
    fun tearDown() {
        bank.stop()
        BankingDataManager.getInstance().clearSession()
    }

    /** The texts a row shows, in order. */
    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        view is TextView && view.text.isNotEmpty() -> listOf(view.text.toString())
        else -> emptyList()
    }

    @Test
    fun listsTheBanksScheduledTransfersAndShowsOnesDetails() {
        bank.login.sessions["session-3"] = "demo-bank/alex"
        bank.transfers.today = LocalDate.of(2027, 1, 20)
        bank.transfers.recipients["demo-bank/alex"] = mutableListOf(Recipient("r-1", "Sam Lee"))
        bank.transfers.scheduled["demo-bank/alex"] = mutableListOf(
            Scheduled("s-2", "chk-1", null, "25", "ONETIME", LocalDate.of(2026, 12, 1), recipientId = "r-1"),
            Scheduled("s-1", "chk-1", "sav-1", "100", "MONTHLY", LocalDate.of(2027, 1, 15), runs = 12, memo = "Rent"),
        )
        BankingDataManager.getInstance().setSession("session-3")
        // Rows look up account names and masked numbers from these accounts; for example,
        // 1000123456 shows as ••3456.
        Repositories.instance.sessionRepository().accounts =
            listOf(Account("chk-1", "1000123456", "Everyday Checking"), Account("sav-1", "1000654321", "Savings"))

        val activity = Robolectric.buildActivity(SRTEditSubscriptionActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.scheduled_transfers_list)
        val adapter = list.adapter!!
        // Polls for up to about three seconds until the reply fills the adapter.
        repeat(300) { if (adapter.itemCount == 0) { Thread.sleep(10); shadowOf(Looper.getMainLooper()).idle() } }
        // Binding each position directly also yields the Expired header item, through its own view
        // type.
        val holders = (0 until adapter.itemCount).map { adapter.createViewHolder(list, adapter.getItemViewType(it)).also { h -> adapter.bindViewHolder(h, it) } }

        // The monthly transfer first ran five days before today, so its next run is the 15th of
        // the following month. The transfer with no destination account shows its recipient's name
        // instead.
        assertEquals(
            listOf(
                "Feb 15, 2027 | From: Everyday Checking ••3456 | To: Savings ••4321 | Rent | Monthly on 15th | $100.00",
                "Expired",
                "Dec 01, 2026 | From: Everyday Checking ••3456 | To: Sam Lee | $25.00",
            ),
            holders.map { texts(it.itemView).joinToString(" | ") },
        )

        holders[0].itemView.performClick()
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("Feb 15, 2027", dialog.findViewById<TextView>(androidx.appcompat.R.id.alertTitle).text.toString())
        // With 12 runs and the first already before today, 11 transfers remain.
        assertEquals(
            "From: Everyday Checking ••3456\nTo: Savings ••4321\nAmount: $100.00\nFrequency: Monthly\nOn: 15th\n" +
                "Ends: After 11 transfers\nMemo: Rent",
            dialog.findViewById<TextView>(android.R.id.message).text.toString(),
        )
    }
}
