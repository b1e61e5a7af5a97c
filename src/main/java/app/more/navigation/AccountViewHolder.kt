/*
 * Holds one account row and looks up its AccountTitleView once at creation, so each bind reuses
 * that view without another lookup.
 */
package app.more.navigation

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.banking.bankinglibrary.R
import com.banking.bankinglibrary.components.AccountTitleView

class AccountViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val accountTitleView: AccountTitleView = itemView.findViewById(R.id.mobileCashSelectAccountItemTxtTitle)
}
