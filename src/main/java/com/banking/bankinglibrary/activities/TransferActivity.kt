/*
 * Builds a same-owner transfer screen over the session's account list, with three spinners and an
 * amount field. The destination spinner always lists every account except the selected source, so
 * its positions index that filtered list and not the session list. The button starts a two-step
 * exchange through RequestManager, and both answers come back to onNetworkMessage. The fee answer
 * opens the confirmation dialog. Its Yes button sends the transfer, and that answer either closes
 * the screen or shows the bank's error.
 */
package com.banking.bankinglibrary.activities

import android.os.Bundle
import android.os.Message
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.Spinner
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import app.dialogs.TransferConfirmationDialog
import com.banking.bankinglibrary.R
import com.banking.bankinglibrary.business.Repositories
import com.banking.bankinglibrary.controller.IFSActivityController
import com.banking.bankinglibrary.interfaces.NetworkEventListener
import com.banking.bankinglibrary.model.datacontainer.common.Account
import com.banking.bankinglibrary.model.datacontainer.common.EpoxyToCBSAccountMapper
import com.banking.bankinglibrary.model.request.beans.TransferFeeInfoObj
import com.banking.bankinglibrary.model.request.beans.TransferInfoObj
import com.banking.bankinglibrary.network.RequestManager
import com.banking.bankinglibrary.utils.TransferUtils
import com.banking.bankinglibrary.utils.TransferUtils.LoanOverpaymentDisplayOption
import com.google.gson.JsonParser

/**
 * Transfers between the signed-in user's own accounts (the session's, as log-in and home left them): from the account
 * that comes as "pay button to Transfer" (else the first), to one of the others, an amount; a loan as destination
 * offers the overpayment options. Transfer asks the bank for its fee and shows TransferConfirmationDialog; Yes sends
 * the transfer, and once the bank made it the screen says so and closes. A refusal shows the bank's message.
 */
class TransferActivity : IFSActivityController(), NetworkEventListener {
    private lateinit var accounts: List<Account>
    private lateinit var from: Spinner
    private lateinit var to: Spinner
    private lateinit var type: Spinner
    private lateinit var amount: EditText

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentLayout(layoutInflater.inflate(R.layout.transfer_layout, null), false)
        actionBarManager.setTitleStr(getString(R.string.transfers_title))
        accounts = Repositories.instance.sessionRepository().accounts
        from = findViewById(R.id.transfer_from)
        to = findViewById(R.id.transfer_to)
        type = findViewById(R.id.transfer_type)
        amount = findViewById(R.id.transfer_amount)
        from.adapter = adapter(accounts.map(::label))
        // indexOfFirst gives -1 when the extra is missing or matches no account id, and maxOf
        // turns that into 0, so the first account is preselected.
        from.setSelection(maxOf(0, accounts.indexOfFirst { it.id == intent.getStringExtra(KEY_ACCOUNT_ID) }))
        // A loan as destination shows the overpayment options.
        val showType = {
            findViewById<View>(R.id.transfer_type_row).visibility = if (toAccount()?.let(::isLoan) == true) View.VISIBLE else View.GONE
        }
        // Changing the source rebuilds the destination list, which must never contain the source.
        // For example, with accounts [A, B, C] and B as source, the destination list becomes [A,
        // C].
        from.onItemSelectedListener = onSelected {
            to.adapter = adapter(toAccounts().map(::label))
            showType()
        }
        // The first destination list is built after the source selection is set, so it already
        // leaves out the preselected source.
        to.adapter = adapter(toAccounts().map(::label))
        to.onItemSelectedListener = onSelected(showType)
        type.adapter = adapter(LoanOverpaymentDisplayOption.entries)
        findViewById<Button>(R.id.transfer_button).setOnClickListener {
            // toAccount is null when the destination list is empty or nothing is selected. With a
            // single account, toAccounts() is empty and the press does nothing.
            if (toAccount() == null) return@setOnClickListener
            showProgress()
            // Only the fee is asked for here. The confirmation dialog opens from onNetworkMessage
            // once the fee answer arrives.
            RequestManager.send(TransferFeeInfoObj(), this)
        }
    }

    private fun <T> adapter(items: List<T>) = ArrayAdapter(this, android.R.layout.simple_spinner_item, items)

    private fun onSelected(action: () -> Unit) = object : AdapterView.OnItemSelectedListener {
        override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) = action()
        override fun onNothingSelected(parent: AdapterView<*>?) {}
    }

    /**
     * Display name, two spaces, then the displayed account number, for both spinners.
     */
    private fun label(account: Account) = TransferUtils.getAccountDisplayName(account) + "  " + account.getDisplayAccNumber()

    /**
     * An account counts as a loan whenever its type name is not one of the mapper's non-loan
     * types.
     */
    private fun isLoan(account: Account) = !EpoxyToCBSAccountMapper.isNonLoanAccountType(account.accountType.name)

    /**
     * The source spinner lists every account in order, so its position indexes accounts directly.
     */
    private fun fromAccount() = accounts[from.selectedItemPosition]

    /**
     * Drops only the source's index and keeps the order. A destination position p therefore maps
     * to session index p when p is below the source index, and to p + 1 otherwise.
     */
    private fun toAccounts() = accounts.filterIndexed { i, _ -> i != from.selectedItemPosition }

    /**
     * getOrNull turns an empty list or a position of -1 into null instead of throwing.
     */
    private fun toAccount() = toAccounts().getOrNull(to.selectedItemPosition)

    /**
     * A non-loan destination always sends REGULAR, whatever the hidden type spinner shows.
     */
    private fun paymentOption(destination: Account) =
        if (isLoan(destination)) type.selectedItem as LoanOverpaymentDisplayOption else LoanOverpaymentDisplayOption.REGULAR

    override fun onNetworkMessage(message: Message) {
        // Answers to other requests are ignored here and leave the progress indicator as it is.
        if (message.arg2 != TransferFeeInfoObj.REQUEST_TRANSFER_FEE && message.arg2 != TransferInfoObj.REQUEST_TRANSFER) return
        hideProgress()
        // Either request failing shows the bank's error message, or the generic backend message
        // when there is none.
        if (message.arg1 != NetworkEventListener.Status.STATUS_SUCCESS.code) {
            val error = RequestManager.errorOf(message)
            AlertDialog.Builder(this).setTitle(R.string.AlertTitle_Sorry)
                .setMessage(error?.message ?: getString(R.string.AlertMessage_BackendServerError))
                .setPositiveButton(R.string.AlertButton_OK, null).show()
        } else if (message.arg2 == TransferInfoObj.REQUEST_TRANSFER) {
            // Only the transfer answer itself closes the screen. The fee answer goes on to the
            // dialog.
            Toast.makeText(this, R.string.transfer_done, Toast.LENGTH_LONG).show()
            finish()
        } else {
            // A missing or JSON-null "fee" field gives null, and the dialog then receives an empty
            // fee text.
            val fee = JsonParser.parseString(message.obj as String).asJsonObject.get("fee")?.takeIf { !it.isJsonNull }?.asString
            // Source, destination, option and amount are read once, when the fee answer arrives.
            // The Yes listener sends these captured values, so edits made while the dialog is open
            // are not sent.
            val source = fromAccount()
            val destination = toAccount()!!
            val option = paymentOption(destination)
            // The amount is passed on exactly as typed, with no parsing or checking here.
            val typed = amount.text.toString()
            TransferConfirmationDialog.Builder().withFromAccount(source).withToAccount(destination).withTransferAmount(typed)
                .withPaymentOption(option).withTransferFee(fee.orEmpty())
                .withPositiveListener { _, _ ->
                    showProgress()
                    // The answer comes back as REQUEST_TRANSFER, which finishes the screen on
                    // success.
                    RequestManager.send(TransferInfoObj(source.id, destination.id, typed, option.name), this)
                }
                .withNegativeListener { _, _ -> }
                .build().show(supportFragmentManager, "transfer")
        }
    }

    companion object {
        /**
         * The intent extra that carries the id of the account to preselect as source.
         */
        const val KEY_ACCOUNT_ID = "pay button to Transfer"
    }
}
