/*
 * Shows a list of deposits in a RecyclerView. Each row is bound from the current list, and tapping
 * a row hands that row's transaction to the listener. update swaps in a new list and redraws every
 * row.
 */
package adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.text.maskAccountNumber
import com.alvetec.rdcframework.views.ThemeSettings
import com.banking.bankinglibrary.R
import com.banking.bankinglibrary.model.datacontainer.RDC.RemoteDepositTransaction

/** The deposit history: one row a deposit (account, amount, status); a tap opens it. */
class RemoteDepositHistoryAdapter(
    private val context: Context,
    private var transactions: List<RemoteDepositTransaction>,
    private val listener: OnTransactionClickListener,
) : RecyclerView.Adapter<RemoteDepositHistoryAdapter.Row>() {

    interface OnTransactionClickListener {
        fun onTransactionClick(transaction: RemoteDepositTransaction)
    }

    /**
     * Looks up the three TextViews once, when the row is created, so binding a row does no view
     * lookups.
     */
    class Row(view: View) : RecyclerView.ViewHolder(view) {
        val account: TextView = view.findViewById(R.id.rdc_history_account)
        val amount: TextView = view.findViewById(R.id.rdc_history_amount)
        val status: TextView = view.findViewById(R.id.rdc_history_status)
    }

    /**
     * The list is replaced, not merged, and every row is redrawn, with no per-item animations.
     */
    fun update(transactions: List<RemoteDepositTransaction>) {
        this.transactions = transactions
        notifyDataSetChanged()
    }

    override fun getItemCount() = transactions.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Row(LayoutInflater.from(context).inflate(R.layout.rdc_history_item, parent, false))

    override fun onBindViewHolder(holder: Row, position: Int) {
        val transaction = transactions[position]
        // A null account name becomes an empty string, so the text then begins with a space before
        // the masked number.
        holder.account.text = "${transaction.accountName.orEmpty()} ${maskAccountNumber(transaction.accountNumber)}"
        // The amount is formatted with the theme's currency format, shared across the framework.
        holder.amount.text = ThemeSettings.instance.currencyFormat.format(transaction.amount)
        holder.status.text = transaction.status
        // The listener is set again on each bind, so a recycled row reports the transaction it
        // shows now, not the one it showed before.
        holder.itemView.setOnClickListener { listener.onTransactionClick(transaction) }
    }
}
