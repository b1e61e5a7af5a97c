/*
 * The crypto trade screen: onCreate builds an empty container, sets the title from the requested
 * trade action, shows progress and sends the accounts request, and onNetworkMessage reacts only to
 * that request's answer. The answer either ends the screen through an error dialog or adds the
 * price-history fragment into the container. The screen's one CryptoTradeStateManager is created
 * with the controller and handed to that fragment, so whatever the fragment stores there lives as
 * long as this screen.
 */
package com.banking.nydig.flow.trade.controller

import android.os.Bundle
import android.os.Message
import android.widget.FrameLayout
import androidx.appcompat.app.AlertDialog
import com.banking.IFSApplication
import com.banking.bankinglibrary.R
import com.banking.bankinglibrary.controller.IFSActivityController
import com.banking.bankinglibrary.interfaces.NetworkEventListener
import com.banking.bankinglibrary.network.RequestManager
import com.banking.nydig.network.commands.GetCryptoAccountsCommand
import crypto.trade.CryptoHistoricalFragment
import state.CryptoTradeStateManager

/**
 * The crypto trade screen: loads the user's crypto accounts and the trade texts (request 1400), then
 * shows the price history (CryptoHistoricalFragment). Opened for a trade (KEY_TRADE_ACTION: BUY or
 * SELL, from KEY_ACCOUNT_ID), its title names the trade.
 */
class CryptoTradeController : IFSActivityController(), NetworkEventListener {
    /**
     * Created once per screen and passed to the fragment in onNetworkMessage; the fragment does
     * not build its own.
     */
    private val stateManager = CryptoTradeStateManager()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The container gets the id crypto_container here because addFragment later places the
        // fragment into the view with that id.
        setContentLayout(FrameLayout(this).apply { id = R.id.crypto_container }, false)
        val action = intent.getStringExtra(KEY_TRADE_ACTION)
        // Only the exact strings "BUY" and "SELL" pick a specific title; a missing extra or any
        // other value, such as "buy", falls back to the general trade title.
        actionBarManager.setTitleStr(getString(if (action == ACTION_BUY) R.string.crypto_buy else if (action == ACTION_SELL) R.string.crypto_sell else R.string.crypto_trade_title))
        showLoading()
        // This screen is passed as the listener, so the answer comes back through
        // onNetworkMessage.
        RequestManager.send(GetCryptoAccountsCommand(), this)
    }

    override fun onNetworkMessage(message: Message) {
        // arg2 carries the request id, so messages for any request other than 1400 are ignored and
        // the progress stays shown.
        if (message.arg2 != GetCryptoAccountsCommand.REQUEST_CRYPTO_ACCOUNTS) return
        hideLoading()
        // arg1 carries the status; anything but the success code shows the error dialog, and its
        // OK button closes the screen.
        if (message.arg1 != NetworkEventListener.Status.STATUS_SUCCESS.code) {
            AlertDialog.Builder(this).setTitle(R.string.AlertTitle_Sorry).setMessage(R.string.AlertMessage_BackendServerError)
                .setPositiveButton(R.string.AlertButton_OK) { _, _ -> finish() }.show()
            return
        }
        val fragment = CryptoHistoricalFragment()
        // The router comes from the application's generated component rather than from this
        // controller.
        fragment.routerInterface = (application as IFSApplication).generatedComponent().cryptoTradeRouter()
        fragment.bindStateManager(stateManager)
        addFragment(fragment, R.id.crypto_container)
    }

    fun showLoading() = showProgress()

    fun hideLoading() = hideProgress()

    companion object {
        const val KEY_TRADE_ACTION = "tradeAction"
        const val KEY_ACCOUNT_ID = "cryptoAccountId"
        const val ACTION_BUY = "BUY"
        const val ACTION_SELL = "SELL"
    }
}
