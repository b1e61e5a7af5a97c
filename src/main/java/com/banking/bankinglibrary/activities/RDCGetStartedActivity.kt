/*
 * On first creation, KEY_SHOW_HISTORY chooses between the history fragment and the deposit
 * fragment. The RDCWrapper receiver is registered in onCreate and unregistered in onDestroy, so
 * its lifetime matches the activity's. Replies to requests 1301 and 1302 are parsed with Gson into
 * their containers, which are stored in BankingDataManager under the container's class name. Each
 * reply is then passed to the first BaseFragment2 in the fragment manager. Replies with other ids
 * are ignored.
 */
package com.banking.bankinglibrary.activities

import android.content.Intent
import android.os.Bundle
import android.os.Message
import android.widget.FrameLayout
import base.BaseFragment2
import com.banking.bankinglibrary.R
import com.banking.bankinglibrary.activities.fragment.RDCCheckDepositFragment
import com.banking.bankinglibrary.activities.fragment.RDCCheckHistoryFragment
import com.banking.bankinglibrary.controller.IFSActivityController
import com.banking.bankinglibrary.interfaces.ActionBarListener
import com.banking.bankinglibrary.interfaces.NetworkEventListener
import com.banking.bankinglibrary.model.datacontainer.RDC.RDCGetRemoteDepositsDataContainer
import com.banking.bankinglibrary.model.datacontainer.RDC.RDCTransactionDataContainer
import com.banking.bankinglibrary.utils.RDCWrapper
import com.google.gson.Gson
import data.BankingDataManager

/**
 * The check-deposit screens: the deposit (RDCCheckDepositFragment, which hosts the capture framework) or,
 * with KEY_SHOW_HISTORY, the deposit history. The bank's answers of their requests are stored and handed to
 * the fragment shown; the framework's broadcasts reach RDCWrapper while the screen lives.
 */
class RDCGetStartedActivity : IFSActivityController(), NetworkEventListener, ActionBarListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentLayout(FrameLayout(this).apply { id = R.id.rdc_container }, false)
        // Runs on every creation, recreation included, and is paired with the unregister in
        // onDestroy, so each instance removes its own registration.
        RDCWrapper.registerReceiver(this)
        if (savedInstanceState == null) {
            if (intent.getBooleanExtra(KEY_SHOW_HISTORY, false)) {
                // Only the history path sets the title here. The deposit fragment sets its own
                // title through setActionBarTitle.
                actionBarManager.setTitleStr(getString(R.string.RDC_tab_title_history))
                supportFragmentManager.beginTransaction().add(R.id.rdc_container, RDCCheckHistoryFragment()).commit()
            } else {
                // The tag lets the deposit fragment be found by name. The intent's extras go with
                // it as arguments.
                supportFragmentManager.beginTransaction()
                    .add(R.id.rdc_container, RDCCheckDepositFragment().apply { arguments = intent.extras }, "RDCCheckDepositFragment").commit()
            }
        }
    }

    override fun onDestroy() {
        // Unregistered before super.onDestroy() so no broadcast arrives while the activity is
        // being torn down.
        RDCWrapper.unregisterReceiver(this)
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        (supportFragmentManager.findFragmentById(R.id.rdc_container) as? RDCCheckDepositFragment)?.onNewIntent(intent)
    }

    /**
     * The ActionBarListener entry point through which fragments set the title.
     */
    override fun setActionBarTitle(title: String?) = actionBarManager.setTitleStr(title)

    override fun onNetworkMessage(msg: Message) {
        // Unknown ids return here, before anything is stored or forwarded.
        val type = when (msg.arg2) {
            REQUEST_REMOTE_DEPOSITS -> RDCGetRemoteDepositsDataContainer::class.java
            REQUEST_TRANSACTIONS -> RDCTransactionDataContainer::class.java
            else -> return
        }
        if (msg.arg1 == NetworkEventListener.Status.STATUS_SUCCESS.code) {
            // On success, msg.obj is read as the JSON string. The container is stored under the
            // type's fully qualified class name, which is the key readers must use.
            BankingDataManager.getInstance().setDataContainer(type.name, Gson().fromJson(msg.obj as String, type))
        }
        // Failures are forwarded too, just without storing anything. firstOrNull takes the first
        // fragment in the manager's list, which, with the one container used here, is the one
        // shown.
        supportFragmentManager.fragments.filterIsInstance<BaseFragment2>().firstOrNull()?.handleBackendResponse(msg)
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressedDispatcher.onBackPressed()
        return true
    }

    companion object {
        const val KEY_SHOW_HISTORY = "KEY_SHOW_HISTORY"
        private const val REQUEST_REMOTE_DEPOSITS = 1301
        private const val REQUEST_TRANSACTIONS = 1302
    }
}
