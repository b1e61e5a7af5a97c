/*
 * Lists TIN accounts in a RecyclerView, marks the one equal to currentlySelectedAccount, and
 * passes a tapped account to onItemClicked. The row layout is chosen by Utils.isModernUi when the
 * holder is created. Holders get selectItem, so they report only a position, and this adapter
 * turns that position into an account.
 */
package app.more.navigation

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.banking.bankinglibrary.R
import com.banking.bankinglibrary.model.datacontainer.tinaccounts.TINAccount
import com.banking.bankinglibrary.utils.Utils

class TinAccountListAdapter(
    val tinAccounts: List<TINAccount>,
    val currentlySelectedAccount: TINAccount?,
    val onItemClicked: (TINAccount) -> Unit
) : RecyclerView.Adapter<TinAccountViewHolder>() {

    override fun onBindViewHolder(holder: TinAccountViewHolder, position: Int) {
        val acct = tinAccounts[position]
        // Selection uses ==, so the account class's equals decides the match; a null selection
        // marks no row.
        holder.bind(acct, acct == currentlySelectedAccount)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TinAccountViewHolder {

        return TinAccountViewHolder(
             if (Utils.isModernUi()) {
                LayoutInflater.from(parent.context).inflate(
                    R.layout.tin_account_list_row_modern_ui, parent, false
                )
            } else {
                LayoutInflater.from(parent.context).inflate(
                    R.layout.tin_account_list_row, parent, false
                )
            }, ::selectItem
        )
    }

    override fun getItemCount(): Int = tinAccounts.size

    private fun selectItem(pos: Int) = onItemClicked.invoke(tinAccounts[pos])
}
