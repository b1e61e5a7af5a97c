/*
 * Shows a fixed list of accounts in a RecyclerView and passes the account of a tapped row to the
 * caller's onAccountSelected callback; AccountViewHolder supplies the title view that each row
 * binds into.
 */
package app.more.navigation

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.banking.bankinglibrary.R
import com.banking.bankinglibrary.model.datacontainer.common.Account
import com.banking.bankinglibrary.viewmodel.AccountViewModel

class AccountAdapter(
    private val accounts: List<Account>,
    private val onAccountSelected: (Account) -> Unit
) : RecyclerView.Adapter<AccountViewHolder>() {

    override fun getItemCount(): Int = accounts.size

    override fun onBindViewHolder(viewHolder: AccountViewHolder, position: Int) {
        // Each bind wraps the account in a fresh AccountViewModel and replaces the click listener,
        // so a recycled row never reports the account it showed before.
        val account = accounts[position]

        // Bind account title
        viewHolder.accountTitleView.setAccountViewModel(AccountViewModel(account))

        // Handle selection
        viewHolder.itemView.setOnClickListener {
            onAccountSelected(account)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AccountViewHolder {
        val view: View = LayoutInflater.from(parent.context).inflate(R.layout.mobile_cash_select_account_item_view, parent, false)
        return AccountViewHolder(view)
    }
}
