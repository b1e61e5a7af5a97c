package rows

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.banking.bankinglibrary.R
import listitems.PaymentListItem

/** How many payments are held for review, and how many of them can be released only outside the app. */
class OnHoldSummaryRow(private val onHoldCount: Int) : PaymentListItem() {
    private var nonMobileCount = 0

    fun setNonMobileCount(count: Int) {
        nonMobileCount = count
    }

    override fun getView(inflater: LayoutInflater, parent: ViewGroup): View {
        val row = inflater.inflate(R.layout.p2p_payment_row, parent, false)
        val resources = parent.resources
        row.findViewById<TextView>(R.id.payment_row_name).text = resources.getString(R.string.p2p_on_hold_summary, onHoldCount)
        row.findViewById<TextView>(R.id.payment_row_status).text =
            if (nonMobileCount > 0) resources.getString(R.string.p2p_on_hold_not_mobile, nonMobileCount) else ""
        return row
    }
}
