/*
 * Runs the crypto trade screen against a local bank stub. It seeds a session, one crypto account,
 * a clock and four price points. It then checks the chart, price and change for the default
 * period, the same figures for the week period, and the intents that Buy and Sell start. The
 * stub's now value decides which price points fall inside each lookback window.
 */
package crypto.trade

import android.widget.TextView
import com.banking.bankinglibrary.R
import com.banking.bankinglibrary.utils.PreferenceUtils
import com.banking.bankinglibrary.utils.Utils
import com.banking.nydig.flow.trade.controller.CryptoTradeController
import com.banking.stub.BankStandIn
import com.banking.stub.CryptoRoutes
import data.BankingDataManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import com.banking.idleUntil

/** The trade screen's chart shows the bank's price history of the chosen period; Buy and Sell open the trade through the router. */
@RunWith(RobolectricTestRunner::class)
class CryptoTradeTest {
    /**
     * The stub starts with each test instance, and its URL is stored as the service URL so the
     * data manager's requests go to it.
     */
    private val bank = BankStandIn.start().also { PreferenceUtils.putString(Utils.SERVICE_URL_KEY, it.url) }

    @After
    fun tearDown() {
        bank.stop()
        BankingDataManager.getInstance().clearSession()
    }

    @Test
    fun theChartShowsThePriceHistoryAndBuyAndSellGoThroughTheRouter() {
        // Times are in milliseconds. With now at hour 1000, the points lie 48, 20, 10 and 1 hours
        // back.
        val hour = 3_600_000L
        bank.login.sessions["session-4"] = "demo-bank/alex"
        bank.crypto.accounts["demo-bank/alex"] = mutableListOf(CryptoRoutes.Account("btc-1", "Bitcoin", 0.5))
        bank.crypto.now = 1_000 * hour
        bank.crypto.prices += listOf(952 * hour to 39_000.0, 980 * hour to 40_000.0, 990 * hour to 41_000.0, 999 * hour to 42_000.0)
        BankingDataManager.getInstance().setSession("session-4")

        val activity = Robolectric.buildActivity(CryptoTradeController::class.java).setup().get()
        val chart = { activity.findViewById<CryptoHistoricalWidget.PriceChart?>(R.id.crypto_chart) }
        idleUntil { chart()?.prices?.isNotEmpty() == true }
        // The default period keeps the points 20, 10 and 1 hours back but not the one 48 hours
        // back. The change is 42,000 − 40,000 = 2,000, and 2,000 / 40,000 is 5.00%.
        assertEquals(listOf(40_000.0, 41_000.0, 42_000.0), chart()!!.prices)
        assertEquals("$42,000.00", activity.findViewById<TextView>(R.id.crypto_price).text.toString())
        assertEquals("+$2,000.00 (5.00%)", activity.findViewById<TextView>(R.id.crypto_price_change).text.toString())

        activity.findViewById<TextView>(R.id.crypto_lookback_week).performClick()
        // The week keeps all four points. The change is 42,000 − 39,000 = 3,000, and 3,000 /
        // 39,000 is about 7.69%.
        idleUntil { chart()!!.prices.size == 4 }
        assertEquals("+$3,000.00 (7.69%)", activity.findViewById<TextView>(R.id.crypto_price_change).text.toString())

        for ((button, action) in listOf(R.id.crypto_buy to "BUY", R.id.crypto_sell to "SELL")) {
            activity.findViewById<TextView>(button).performClick()
            // nextStartedActivity removes the intent it returns, so each pass reads the intent its
            // own click started.
            val trade = shadowOf(activity).nextStartedActivity
            assertEquals(CryptoTradeController::class.java.name, trade.component!!.className)
            assertEquals(action, trade.getStringExtra(CryptoTradeController.KEY_TRADE_ACTION))
            assertEquals("btc-1", trade.getStringExtra(CryptoTradeController.KEY_ACCOUNT_ID))
        }
    }
}
