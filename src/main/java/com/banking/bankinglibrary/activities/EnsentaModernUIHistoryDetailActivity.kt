/*
 * Shows one deposit-history entry from the launching intent as a padded column of text views. When
 * the deposit is held for review and its account is among the capture framework's loaded deposit
 * accounts, the column also gets a delete button. The removal goes through RemoteDepositService.
 * Both of its callbacks switch back with runOnUiThread before they touch views. Success reports
 * RESULT_OK to the opener and closes the screen. Failure re-enables the button and shows the
 * error's text.
 */
package com.banking.bankinglibrary.activities

import android.os.Bundle
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import app.text.maskAccountNumber
import com.alvetec.rdcframework.model.DepositModel
import com.alvetec.rdcframework.network.RemoteDepositService
import com.alvetec.rdcframework.views.ThemeSettings
import com.banking.bankinglibrary.R
import com.banking.bankinglibrary.controller.IFSActivityController
import com.banking.bankinglibrary.model.datacontainer.RDC.RemoteDepositTransaction
import com.banking.bankinglibrary.utils.Utils
import java.text.DateFormat
import java.util.Date

/**
 * One deposit of the history (RDC_SELECTED_TRANSACTION): account, amount, status, memo and date. A deposit
 * held for review can be deleted through the capture framework, with the account's credentials it holds.
 */
class EnsentaModernUIHistoryDetailActivity : IFSActivityController() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra, or one of another type, gives null here.
        val transaction = Utils.getSerializableExtraCompat("RDC_SELECTED_TRANSACTION", RemoteDepositTransaction::class.java, intent)
        actionBarManager.setTitleStr(getString(R.string.rdc_history_detail_title))
        val content = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL; setPadding(32, 32, 32, 32) }
        // The layout and title are set before the null check, so a missing transaction still
        // leaves a titled, empty screen.
        setContentLayout(content, false)
        if (transaction == null) return
        // The lines are added in this order. The stored date is treated as seconds and multiplied
        // by 1000 for Date, which takes milliseconds, so a value of 12.5 becomes 12500 ms.
        listOf(
            "${transaction.accountName.orEmpty()} ${maskAccountNumber(transaction.accountNumber)}",
            ThemeSettings.instance.currencyFormat.format(transaction.amount),
            transaction.status,
            transaction.memo.orEmpty(),
            DateFormat.getDateTimeInstance().format(Date((transaction.date * 1000).toLong())),
        ).forEach { line -> content.addView(TextView(this).apply { text = line }) }
        // The account is matched by number in DepositModel's live list. If that list has not
        // loaded (null) or has no match, no delete button is shown.
        val account = DepositModel.getInstance().depositAccounts.value?.firstOrNull { it.accountNumber == transaction.accountNumber }
        if (transaction.isHeldForReview && account != null) {
            content.addView(Button(this).apply {
                id = R.id.rdc_history_delete
                setText(R.string.rdc_history_delete)
                setOnClickListener {
                    // Disabling the button before the call stops a second tap from sending a
                    // second removal. Only the error path turns it back on.
                    isEnabled = false
                    RemoteDepositService.getInstance().removeHeldForReview(account, transaction.depositId, object : RemoteDepositService.OperationCallback {
                        override fun onSuccess() = runOnUiThread {
                            Toast.makeText(this@EnsentaModernUIHistoryDetailActivity, R.string.rdc_history_deleted, Toast.LENGTH_LONG).show()
                            // RESULT_OK tells the opener that the entry is gone, so it can refresh
                            // its list.
                            setResult(RESULT_OK)
                            finish()
                        }

                        override fun onError(error: Exception) = runOnUiThread {
                            isEnabled = true
                            Toast.makeText(this@EnsentaModernUIHistoryDetailActivity, error.message, Toast.LENGTH_LONG).show()
                        }
                    })
                }
            })
        }
    }

    /**
     * Up closes this screen rather than navigating to a declared parent.
     */
    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }
}
