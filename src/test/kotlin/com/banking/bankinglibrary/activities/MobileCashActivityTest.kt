package com.banking.bankinglibrary.activities

import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.banking.bankinglibrary.R
import com.banking.bankinglibrary.activities.fragment.MobileCashRequestCodeFragment
import com.banking.bankinglibrary.business.Repositories
import com.banking.bankinglibrary.model.datacontainer.common.Account
import com.banking.bankinglibrary.utils.PreferenceUtils
import com.banking.bankinglibrary.utils.Utils
import com.banking.stub.BankStandIn
import java.time.Duration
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
class MobileCashActivityTest {
    private val bank = BankStandIn.start().also { PreferenceUtils.putString(Utils.SERVICE_URL_KEY, it.url) }

    @After
    fun tearDown() = bank.stop()

    @Test
    fun anOrderShowsACodeThatCountsDownAndExpires() {
        // A lifetime of 2.5 seconds keeps the countdown short: right after the code shows, 1 or 2
        // seconds remain, as the regex below allows.
        bank.mobileCash.codeLifetimeMs = 2500
        Repositories.instance.sessionRepository().apply {
            customerId = "c-1"
            institutionUserId = "u-1"
            accounts = listOf(Account("a-1", "1234567", "Checking"), Account("a-2", "7654321", "Savings", Account.AccountTypeEnum.SAVINGS))
        }
        val activity = Robolectric.buildActivity(MobileCashActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        // Continue: the only eligible checking account gets a mobile-cash account, the code screen opens.
        activity.findViewById<Button>(R.id.actionPrimaryButton).performClick()
        idleUntil { activity.supportFragmentManager.fragments.any { it is MobileCashRequestCodeFragment } }
        val button = { activity.findViewById<Button>(R.id.actionPrimaryButton) }
        idleUntil { button().isEnabled && button().text == "Get code" }
        // Only the account number's last four digits are shown, so 1234567 becomes ••4567.
        assertEquals("Checking ••4567", activity.findViewById<TextView>(R.id.accountView).text.toString())

        button().performClick()
        idleUntil { activity.findViewById<View>(R.id.codeGroup).visibility == View.VISIBLE }
        val order = bank.mobileCash.orders.values.single()
        // A six-character code such as "123456" appears as "123 456".
        assertEquals(order.accessCode.chunked(3).joinToString(" "), activity.findViewById<TextView>(R.id.accessCodeView).text)
        assertTrue(!button().isEnabled && button().text == "Get new code")
        val expiry = activity.findViewById<TextView>(R.id.expiryTextView)
        assertTrue(expiry.text.toString(), expiry.text.matches(Regex("Expires in 0 min [12] sec")))

        // Each round moves the main looper's clock one second and lets half a second of real time
        // pass. That makes eight and four seconds in all, well past the 2.5-second lifetime on
        // either clock.
        repeat(8) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            Thread.sleep(500)
        }
        assertEquals("Expires in 0 min 0 sec", expiry.text.toString())
        assertTrue(button().isEnabled)

        // A second visit, with a second checking account: both are offered (the linked one too), the chosen one opens.
        Repositories.instance.sessionRepository().accounts += Account("a-3", "2345678", "Bills")
        // The accounts now hold two checking accounts and one savings account. The savings account
        // is not offered, so the list holds two entries.
        val again = Robolectric.buildActivity(MobileCashActivity::class.java).setup().get()
        again.findViewById<Button>(R.id.actionPrimaryButton).performClick()
        val list = { again.findViewById<RecyclerView>(R.id.recyclerView) }
        // Waiting for a view holder at position 1 ensures the list is laid out before its item
        // count and the click are checked.
        idleUntil { list()?.findViewHolderForAdapterPosition(1) != null }
        assertEquals(2, list().adapter!!.itemCount)
        list().findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        idleUntil { again.supportFragmentManager.fragments.any { it is MobileCashRequestCodeFragment } }
        assertEquals("Bills ••5678", again.findViewById<TextView>(R.id.accountView).text.toString())
    }
}
