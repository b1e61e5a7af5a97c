/*
 * Shows the user's submitted remote deposits as a date-sorted list, with an optional TIN picker
 * card above it. onCreateView binds and themes the views. onActivityCreated then does one of three
 * things: it shows the unavailable message when the history shut-off switch is on, it sends a
 * history request on a fresh start, or it rebuilds the screen from the saved dataState. The
 * base-class callbacks onRequestSuccess and onRequestError record the outcome in dataState. On
 * success the list is filled from the RDCTransactionDataContainer held by BankingDataManager; on
 * error the unavailable message is shown. Picking a TIN relaunches RDCGetStartedActivity with
 * history shown and finishes the host.
 */
package com.banking.bankinglibrary.activities.fragment

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.banking.bankinglibrary.R
import com.banking.bankinglibrary.activities.EnsentaModernUIHistoryDetailActivity
import com.banking.bankinglibrary.activities.RDCGetStartedActivity
import com.banking.bankinglibrary.branding.MUIBrandingManager
import com.banking.bankinglibrary.components.TinSelectionDialog
import com.banking.bankinglibrary.model.JSON.userConfiguration.RDCConfiguration
import com.banking.bankinglibrary.model.datacontainer.RDC.RDCTransactionDataContainer
import com.banking.bankinglibrary.model.datacontainer.RDC.RemoteDepositTransaction
import com.banking.bankinglibrary.model.datacontainer.tinaccounts.TINAccount
import com.banking.bankinglibrary.model.request.beans.RDCTransactionInfoObj
import com.banking.bankinglibrary.utils.HistorySortUtils
import com.banking.bankinglibrary.utils.ThemeStyle
import com.google.android.material.card.MaterialCardView
import base.BaseFragment2
import adapters.RemoteDepositHistoryAdapter
import app.more.navigation.TinAccountArrayAdapter
import logging.AppLog
import data.BankingDataManager
import config.UserConfigurationStore
import java.util.ArrayList
import java.util.Collections

/**
 * Displays a list of submitted remote deposits.
 */

class RDCCheckHistoryFragment : BaseFragment2() {
    /**
     * Created on the first populateHistory call that finds transactions; later calls reuse it
     * through update instead of replacing the RecyclerView adapter.
     */
    private var historyAdapter: RemoteDepositHistoryAdapter? = null
    private lateinit var historyUnavailableMessage: TextView
    private lateinit var progressBar: ProgressBar
    private lateinit var checkHistoryRecyclerView: RecyclerView
    private lateinit var historyUnavailableLayout: LinearLayout
    private lateinit var historyUnavailableIcon: ImageView
    /**
     * -1 means no request outcome has been recorded. Otherwise it holds one of the DATA_STATE
     * constants below, and onSaveInstanceState keeps it so a recreated fragment can restore the
     * same screen.
     */
    private var dataState = -1

    private lateinit var mSelectedTinTextView: TextView
    private var selectedTinAccount: TINAccount? = null
    /**
     * Both stay null unless BankingDataManager reports TIN accounts and returns a container;
     * showTinPicker relies on that to stay inert.
     */
    private var tinAccounts: List<TINAccount>? = null
    private lateinit var mTinCard: MaterialCardView

    //设置客户的tin
    fun setupTinSelector() {
        val bankingDataManager = BankingDataManager.getInstance()
        if (bankingDataManager.hasTinAccounts()) {
            val tinAccountsDataContainer =
                bankingDataManager.getTinAccountsDataContainer()
            if (tinAccountsDataContainer != null) {
                selectedTinAccount = tinAccountsDataContainer.selectedTINAccountForRDC
                tinAccounts = tinAccountsDataContainer.activeTINAccountsForRDC
            }
        }
        // The card is made visible even when no container was found; the label is then set to null
        // and a tap opens nothing.
        mTinCard.visibility = View.VISIBLE
        mSelectedTinTextView.text = selectedTinAccount?.locationName
        mTinCard.setOnClickListener { showTinPicker() }

    }

    fun showTinPicker() {
        // Returns without building a dialog if either the account list or the selected account is
        // missing.
        val accounts = tinAccounts ?: return
        val selectedAccount = selectedTinAccount ?: return
        val pickerTitle = getString(R.string.select_a_tin)
        val context = requireContext()
        val dialog = TinSelectionDialog(context, R.style.BottomSheetDialogModelTheme)
        val view: View =
            layoutInflater.inflate(R.layout.ensenta_modern_ui_transfer_popup_layout, null)
        dialog.setContentView(view)

        val listView: ListView = view.findViewById(R.id.list)

        val title = view.findViewById<TextView>(R.id.title)
        title.setTextColor(ThemeStyle.getTitleTextColor())
        title.setTypeface(ThemeStyle.getTypeface())
        title.text = pickerTitle

        // The picker opens only when `setupTinSelector` found a TIN container with a selected
        // account.
        listView.adapter = TinAccountArrayAdapter(
            requireActivity(),
            R.id.tin_location,
            accounts,
            selectedAccount,
        )

        listView.onItemClickListener =
            AdapterView.OnItemClickListener { _: AdapterView<*>?, v: View, _: Int, _: Long ->
                val bankingDataManager = BankingDataManager.getInstance()
                val tinAccountsDataContainer =
                    bankingDataManager.getTinAccountsDataContainer()
                // The clicked row's tag must hold its TINAccount; any other tag makes this cast
                // throw.
                val tag = v.tag as TINAccount
                // The choice is written to the shared container in BankingDataManager, not to this
                // fragment's selectedTinAccount field.
                tinAccountsDataContainer.selectedTINAccountForRDC =
                    (tag)
                val intent = Intent(requireHostContext(), RDCGetStartedActivity::class.java).apply {
                    // With REORDER_TO_FRONT, an RDCGetStartedActivity already in the task is
                    // brought forward rather than stacked again.
                    flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                    putExtra("IS_BOTTOM_NAVIGATION_MENU_ITEM", true)
                    putExtra("KEY_SHOW_HISTORY", true)
                }
                startActivity(intent)
                finishHost()
                // The dialog is closed 200 ms later on the main thread, after the new activity has
                // started and the host has been finished.
                Handler(Looper.getMainLooper()).postDelayed(
                    {
                        dialog.dismiss()
                    },
                    200
                )
            }

        dialog.show()
    }

    //无 remoteDeposit 历史
    @SuppressLint("StringFormatInvalid")
    private fun showHistoryUnavailable() {
        // Used when the shut-off switch is on, when a request fails, or when the error state is
        // restored; it differs from showNoHistory only in its message text.
        historyUnavailableMessage.setText(R.string.history_unavailable)
        historyUnavailableMessage.visibility = View.VISIBLE
        historyUnavailableIcon.visibility = View.VISIBLE
        historyUnavailableLayout.visibility = View.VISIBLE
        checkHistoryRecyclerView.visibility = View.GONE
    }

    @SuppressLint("StringFormatInvalid")
    private fun showNoHistory() {
        // Used when the history is known but the container holds no transactions.
        historyUnavailableMessage.setText(R.string.ensenta_modern_ui_no_history)
        historyUnavailableMessage.visibility = View.VISIBLE
        historyUnavailableIcon.visibility = View.VISIBLE
        historyUnavailableLayout.visibility = View.VISIBLE
        checkHistoryRecyclerView.visibility = View.GONE
    }

    private fun loadHistory() {
        val configuration = UserConfigurationStore.get(RDCConfiguration::class.java)
        val depositHistory = configuration.depositHistory
        // Repeats the shut-off check, so when the switch is on no request is sent and the spinner
        // is never shown.
        if (depositHistory.isShutOffSwitch) {
            return
        }
        val rdcTransactionInfoObj = RDCTransactionInfoObj()
        rdcTransactionInfoObj.setRDCSessionId(BankingDataManager.getInstance().getRdcSessionId())
        sendRequest(rdcTransactionInfoObj)
        // 0x03 is DATA_STATE_PROCESSING_MODE. It is recorded as soon as the request is sent, so a
        // recreation before the reply restores the spinner.
        dataState = 0x03
        progressBar.visibility = View.VISIBLE
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if (isEdgeToEdgeEnabled()) {
            // With edge-to-edge enabled, the top padding is set to zero.
            setTopPadding(0x00)
        }
        if (HistorySortUtils.isTinSelectionEnabled()) {
            setupTinSelector()
        }
        val configuration = UserConfigurationStore.get(RDCConfiguration::class.java)
        val depositHistory = configuration.depositHistory
        // Checked before any load or restore, so while the switch is on a saved dataState is
        // ignored.
        if (depositHistory.isShutOffSwitch) {
            showHistoryUnavailable()
            return
        }
        if (savedInstanceState == null) {
            loadHistory() //根据 状态 请求 remoteDeposit 历史列表数据
        } else {
            // A bundle without the key gives -1, which falls to the else branch below.
            dataState = savedInstanceState.getInt(KEY_DATA_STATE, -1)
            when (dataState) {
                DATA_STATE_SUCCESS_MODE -> {
                    populateHistory()
                }

                DATA_STATE_ERROR_MODE -> {
                    showHistoryUnavailable()
                }

                DATA_STATE_PROCESSING_MODE -> {
                    // Only the spinner is restored; no request is sent from this branch.
                    progressBar.visibility = View.VISIBLE
                }

                else -> {
                    // For -1, the list is built from whatever the container already holds, or the
                    // no-history message is shown if it is empty.
                    populateHistory()
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val view: View =
            inflater.inflate(R.layout.ensenta_modern_ui_check_history_fragment, container, false)
        // requireViewById throws if the layout lacks the id, so each of these views is guaranteed
        // once onCreateView returns.
        checkHistoryRecyclerView = view.requireViewById(R.id.recycler_check_history)
        historyUnavailableMessage = view.requireViewById(R.id.history_unavailable_message)
        historyUnavailableIcon = view.requireViewById(R.id.rdc_no_history_icon)
        historyUnavailableLayout = view.requireViewById(R.id.rdc_no_history_layout)

        mSelectedTinTextView = view.requireViewById(R.id.check_deposit_selected_tin_value)
        mTinCard = view.requireViewById(R.id.check_deposit_tin_row)

        progressBar = view.requireViewById(R.id.transactionPBar)
        // Gives the history list a vertical linear layout.
        checkHistoryRecyclerView.layoutManager = LinearLayoutManager(context)

        // Text size and the no-history background come from the LIGHT branding theme, while colors
        // and typeface come from ThemeStyle.
        val brandingTheme = MUIBrandingManager.getBrandingTheme(MUIBrandingManager.PreferredTheme.LIGHT)
        val window = getHostWindow()
        val windowDecorView = window.decorView
        // Paints the host window's decor view, not just this fragment's layout.
        windowDecorView.setBackgroundColor(ThemeStyle.getBackgroundColor())
        historyUnavailableMessage.setTextColor(ThemeStyle.getBodyTextColor())
        historyUnavailableMessage.setTypeface(ThemeStyle.getTypeface())
        historyUnavailableMessage.textSize = brandingTheme.typography().body().textSize()
        historyUnavailableLayout.setBackgroundColor(brandingTheme.getColors().getBackground())

        return view
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saved here so onActivityCreated can choose the restore branch without sending a new
        // request.
        outState.putInt(KEY_DATA_STATE, dataState)
    }

    private fun populateHistory() {
        // The container is looked up by its class name; if it is missing, the empty fallback list
        // leads to showNoHistory.
        val rdcTransactionDataContainer =
            BankingDataManager.getInstance()
                .getDataContainer(RDCTransactionDataContainer::class.java.name) as RDCTransactionDataContainer?

        val remoteDepositTransactions: MutableList<RemoteDepositTransaction> =
            rdcTransactionDataContainer?.remoteDepositTransactionsList ?: ArrayList()
        if (!remoteDepositTransactions.isEmpty()) {
            //Sort the data
            Collections.sort(remoteDepositTransactions, HistorySortUtils.TransactionDateComparator())
            AppLog.logger.debug("The sorted data is: %s", remoteDepositTransactions)
            if (historyAdapter == null) {
                val viewListener: RemoteDepositHistoryAdapter.OnTransactionClickListener =
                    object : RemoteDepositHistoryAdapter.OnTransactionClickListener {
                        //详情
                        override fun onTransactionClick(transaction: RemoteDepositTransaction) {
                            openTransactionDetail(transaction)
                        }
                    }
                historyAdapter = RemoteDepositHistoryAdapter(
                    requireContext(),
                    remoteDepositTransactions,
                    viewListener,
                )
                checkHistoryRecyclerView.adapter = historyAdapter
            } else {
                // Reuses the adapter created earlier; only the list it is given changes.
                historyAdapter!!.update(remoteDepositTransactions)
            }
            historyUnavailableMessage.visibility = View.GONE
            checkHistoryRecyclerView.visibility = View.VISIBLE
        } else {
            showNoHistory() //无 remoteDeposit 历史
        }
    }

    fun openTransactionDetail(transaction: RemoteDepositTransaction?) {
        val intent = Intent(this.activity, EnsentaModernUIHistoryDetailActivity::class.java)
        // The transaction goes to the detail activity as an extra under
        // "RDC_SELECTED_TRANSACTION"; a null transaction is passed through as is.
        intent.putExtra("RDC_SELECTED_TRANSACTION", transaction)
        startActivity(intent)
    }

    override fun onRequestSuccess() {
        progressBar.visibility = View.GONE
        // The state is set to success before populateHistory runs, so saving at any point
        // afterwards restores the list rather than the spinner.
        dataState = DATA_STATE_SUCCESS_MODE
        populateHistory()
    }

    override fun onRequestError(): Boolean {
        showHistoryUnavailable()
        progressBar.visibility = View.GONE
        // Saving the error state means a recreated fragment shows the unavailable message without
        // sending another request.
        dataState = DATA_STATE_ERROR_MODE
        return false //反馈结果自己处理
    }

    /**
     * Refresh events are ignored; history is requested only from onActivityCreated through
     * loadHistory.
     */
    override fun onRefresh() {}

    companion object {
        /**
         * The processing value equals the literal 0x03 written in loadHistory. The success
         * constant is private, while the processing and error values and the bundle key are
         * public.
         */
        const val DATA_STATE_PROCESSING_MODE: Int = 0x03
        private const val DATA_STATE_SUCCESS_MODE = 0x01
        const val DATA_STATE_ERROR_MODE: Int = 0x02
        const val KEY_DATA_STATE: String = "KEY_DATA_STATE"
    }
}
