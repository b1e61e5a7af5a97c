/*
 * Builds one payment row from the payment's type, counterparty, amount and status. A click hands
 * the payment to the activity.
 */
package rows

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.banking.bankinglibrary.R
import com.banking.bankinglibrary.activities.P2PActivity
import com.banking.bankinglibrary.model.datacontainer.p2p.P2PPaymentDataContainer
import com.banking.bankinglibrary.model.datacontainer.p2p.P2PPaymentTypeEnum
import com.banking.bankinglibrary.utils.CurrencyUtils
import listitems.PaymentListItem

/** A payment: to or from whom, the amount and its state; a click selects it. */
class PaymentRow(private val payment: P2PPaymentDataContainer) : PaymentListItem() {
    override fun getView(inflater: LayoutInflater, parent: ViewGroup): View {
        val row = inflater.inflate(R.layout.p2p_payment_row, parent, false)
        val context = parent.context
        // A SENDER payment reads "to" the counterparty; every other type reads "from".
        val who = if (payment.getPaymentType() == P2PPaymentTypeEnum.SENDER) R.string.p2p_payment_to else R.string.p2p_payment_from
        row.findViewById<TextView>(R.id.payment_row_name).text = context.getString(who, payment.getCounterpartyName())
        // The amount's string form is what formatCurrency receives.
        row.findViewById<TextView>(R.id.payment_row_amount).text = CurrencyUtils.formatCurrency(payment.getAmount().toString())
        // The status enum name is shown lower-cased with underscores as spaces, so a name like A_B
        // shows as "a b".
        row.findViewById<TextView>(R.id.payment_row_status).text = payment.getStatus().name.lowercase().replace('_', ' ')
        return row
    }

    /**
     * Selecting only stores the payment on the activity; what happens next is up to the activity.
     */
    override fun handleClick(activity: P2PActivity) {
        activity.selectedPayment = payment
    }
}
