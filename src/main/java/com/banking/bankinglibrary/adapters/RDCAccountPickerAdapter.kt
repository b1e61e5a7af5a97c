/*
 * Spinner adapter for choosing a remote-deposit account. ArrayAdapter receives the
 * AccountPickerItem list, which drives the count and getItem. The text shown, however, comes from
 * the RDCAccountDetails list in BankingDataManager, matched by position only, so the two lists
 * must share one order. getDropDownView fills the open list with name, masked number, formatted
 * balance and a caption. getView fills the collapsed spinner with the name and records the account
 * in RDCWrapper.
 */
package com.banking.bankinglibrary.adapters

import accounts.AccountPickerItem
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import com.banking.bankinglibrary.R
import com.banking.bankinglibrary.model.datacontainer.RDC.RDCAccountDetails
import com.banking.bankinglibrary.utils.RDCWrapper
import com.banking.bankinglibrary.utils.Utils
import app.text.maskAccountNumber
import com.alvetec.rdcframework.views.ThemeSettings
import data.BankingDataManager

@StabilityInferred(parameters = 0)
class RDCAccountPickerAdapter(context: Context, listAccounts: ArrayList<AccountPickerItem>) :
    ArrayAdapter<AccountPickerItem>(context, 0, listAccounts) {

    /**
     * Read once at construction; a null deposit container gives an empty list, and every row then
     * keeps its inflated text.
     */
    private val rdcAccountsList: List<RDCAccountDetails> =
        BankingDataManager.getInstance().getRemoteDepositsDataContainer()?.accounts ?: arrayListOf()

    private fun accountDropdown(
        position: Int,
        convertView: View?,
        parent: ViewGroup
    ): View? {
        var convertView = convertView
        // A recycled row is reused as is, and only a missing one is inflated.
        if (convertView == null) {
            val inflater = LayoutInflater.from(context)
            convertView =
                inflater.inflate(R.layout.spinner_dropdown_account_picker, parent, false)
        }

        convertView?.apply {
            // Any exception while filling the row is printed, and the row is returned partly
            // filled instead of failing the spinner.
            try {
                val labelMain = findViewById<TextView>(R.id.textLabel)
                val maskedAcc = findViewById<TextView>(R.id.maskedAccNo)
                val value = findViewById<TextView>(R.id.valueLabel)
                val subtitle = findViewById<TextView>(R.id.valueSubtitle)

                // getOrNull leaves the row unchanged when the position is past the end of the
                // deposit list, instead of throwing.
                val rdcAccountDetails = rdcAccountsList.getOrNull(position)
                rdcAccountDetails?.let {
                    labelMain.text = rdcAccountDetails.name
                    maskedAcc.text = maskAccountNumber(rdcAccountDetails.number)
                    value.text = ThemeSettings.instance.currencyFormat.format(rdcAccountDetails.balance)
                    subtitle.text = context.getString(R.string.rdc_available_balance)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        return convertView
    }

    private fun accountView(
        position: Int,
        convertView: View?,
        parent: ViewGroup
    ): View? {
        var convertView = convertView
        if (convertView == null) {
            val inflater = LayoutInflater.from(context)
            convertView =
                inflater.inflate(R.layout.rdc_selected_account_view, parent, false)
        }

        convertView?.apply {
            val text = findViewById<TextView>(R.id.labelDepositAccount)
            // The text colour is set on every bind, whatever the inflated layout specifies.
            text.setTextColor(Color.BLACK)
            val rdcAccountDetails = rdcAccountsList.getOrNull(position)
            rdcAccountDetails?.let {
                text.text = rdcAccountDetails.name
                // Drawing the collapsed spinner view for the spinner's selected item stores
                // this account in RDCWrapper.selectedAccount. The spinner's getView call therefore
                // also acts as the selection hook.
                val spinner = parent as? AdapterView<*>
                // The item is compared by identity. When the parent is not an AdapterView, every
                // drawn row sets the selection, so the last one drawn wins.
                if (spinner == null || spinner.selectedItem === getItem(position)) {
                    RDCWrapper.setSelectedAccount(
                        rdcAccountDetails)
                }
            }
        }

        return convertView
    }

    override fun getDropDownView(
        position: Int,
        convertView: View?,
        parent: ViewGroup
    ): View {
        // inflate returns a view whenever convertView is null, so the helper's result is not null
        // here.
        return accountDropdown(position, convertView, parent)!!
    }

    override fun getView(
        position: Int,
        convertView: View?,
        parent: ViewGroup
    ): View {
        // Every call can update RDCWrapper's selected account through accountView.
        return accountView(position, convertView, parent)!!
    }
}
