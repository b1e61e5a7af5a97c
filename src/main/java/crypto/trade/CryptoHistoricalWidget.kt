/*
 * Inflates its layout into itself, and in init wires each button to call whichever listener
 * setupViewListener last set; clicks before that do nothing. setHistoricalData fills the chart,
 * the latest price and the change, and hides the no-data view. showNoDataState does the reverse
 * and clears both texts, and tapping the no-data view asks the listener to load again. PriceChart
 * redraws whenever its prices are replaced.
 */
package crypto.trade

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.banking.bankinglibrary.R
import com.banking.bankinglibrary.branding.DefaultTheme
import com.banking.bankinglibrary.utils.CurrencyUtils
import com.banking.nydig.network.commands.GetCryptoHistoricalDataCommand.CryptoHistoricalDataLookbackEnum
import com.banking.nydig.network.models.response.trading.CryptoHistoricalDataResponseModel
import repository.AccountRepository

/**
 * The asset's price history: heading (with the price info), latest price and its change over the
 * period, the chart, the period buttons and Buy / Sell. Its actions go to a CryptoHistoricalListener.
 */
class CryptoHistoricalWidget(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    private var listener: CryptoHistoricalListener? = null

    init {
        orientation = VERTICAL
        View.inflate(context, R.layout.crypto_historical_widget, this)
        val periods = mapOf(R.id.crypto_lookback_day to CryptoHistoricalDataLookbackEnum.DAY, R.id.crypto_lookback_week to CryptoHistoricalDataLookbackEnum.WEEK,
            R.id.crypto_lookback_month to CryptoHistoricalDataLookbackEnum.MONTH, R.id.crypto_lookback_year to CryptoHistoricalDataLookbackEnum.YEAR)
        // Each button sends its own period. listener is read at click time, so a later
        // setupViewListener still takes effect.
        periods.forEach { (id, period) -> findViewById<View>(id).setOnClickListener { listener?.onLookbackChanged(period) } }
        findViewById<View>(R.id.crypto_price_heading).setOnClickListener { listener?.showPriceInfo() }
        findViewById<View>(R.id.crypto_buy).setOnClickListener { listener?.onBuyClicked() }
        findViewById<View>(R.id.crypto_sell).setOnClickListener { listener?.onSellClicked() }
        findViewById<View>(R.id.crypto_no_data).setOnClickListener { listener?.loadHistoricalData() }
    }

    fun setupViewListener(listener: CryptoHistoricalListener) {
        this.listener = listener
    }

    fun setUpWidget(content: AccountRepository.TradeContent) {
        findViewById<TextView>(R.id.crypto_price_heading).text = content.priceHeadingText
    }

    fun setHistoricalData(data: CryptoHistoricalDataResponseModel) {
        // Only each point's price is used, in the order the response lists them. The chart draws
        // the first on the left.
        val prices = data.prices.orEmpty().map { it.price }
        chart().prices = prices
        chart().visibility = VISIBLE
        findViewById<View>(R.id.crypto_no_data).visibility = GONE
        findViewById<TextView>(R.id.crypto_price).text = CurrencyUtils.formatCurrency(prices.last().toString())
        // The change is last minus first. Prices 100 then 80 give -20, so the crypto_price_change
        // string gets "-", the formatted 20 and 20 / 100 * 100 = 20.0.
        val change = prices.last() - prices.first()
        findViewById<TextView>(R.id.crypto_price_change).text = context.getString(R.string.crypto_price_change,
            if (change < 0) "-" else "+", CurrencyUtils.formatCurrency(Math.abs(change).toString()), Math.abs(change) / prices.first() * 100)
    }

    fun showNoDataState() {
        chart().visibility = GONE
        findViewById<View>(R.id.crypto_no_data).visibility = VISIBLE
        findViewById<TextView>(R.id.crypto_price).text = ""
        findViewById<TextView>(R.id.crypto_price_change).text = ""
    }

    /**
     * The chart is looked up on each call rather than stored.
     */
    private fun chart() = findViewById<PriceChart>(R.id.crypto_chart)

    /** The prices as a line from the oldest (left) to the latest (right), scaled to the view's height. */
    class PriceChart(context: Context, attrs: AttributeSet?) : View(context, attrs) {
        var prices: List<Double> = emptyList()
            set(value) {
                // invalidate schedules a redraw, so new prices appear without any other call.
                field = value
                invalidate()
            }
        private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            strokeWidth = 4f
            color = DefaultTheme.theme.primaryColors().color()
        }

        override fun onDraw(canvas: Canvas) {
            // A line needs two points, so fewer prices draw nothing.
            if (prices.size < 2) return
            val low = prices.min()
            // Equal prices would give a zero range. Using 1.0 instead draws them as a flat line
            // along the bottom edge.
            val range = (prices.max() - low).takeIf { it > 0 } ?: 1.0
            val path = Path()
            prices.forEachIndexed { i, price ->
                val x = width * i / (prices.size - 1f)
                // Canvas y grows downwards, so the lowest price sits at y = height and the highest
                // at y = 0.
                val y = (height - (price - low) / range * height).toFloat()
                if (i == 0) path.moveTo(x, y) else path.lineTo(x, y)
            }
            canvas.drawPath(path, paint)
        }
    }
}
