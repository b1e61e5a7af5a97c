/*
 * Shows the deposit screen as a list of three rows: the account, the check pager and the action
 * buttons. The row holders call back into this fragment to open the camera, show error details and
 * submit. When the shared model's selected account changes to a non-null account, a registration
 * query goes to the server. On either outcome the account row and the current check are redrawn on
 * the main thread. Submitting checks that the deposit is complete, lets the host's confirmation
 * hook accept or drop it, then sends it and reports the result in a toast.
 */
package com.alvetec.rdcframework.fragments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.deposit.DepositViewModel
import com.alvetec.rdcframework.R
import com.alvetec.rdcframework.activities.CameraActivity
import com.alvetec.rdcframework.api.RDCDepositContinuationMethod
import com.alvetec.rdcframework.api.RDCFramework
import com.alvetec.rdcframework.model.Deposit
import com.alvetec.rdcframework.model.DepositModel
import com.alvetec.rdcframework.network.RemoteDepositService
import com.alvetec.rdcframework.utility.EventManager
import com.alvetec.rdcframework.views.DepositAccountViewHolder
import com.alvetec.rdcframework.views.DepositActionsViewHolder
import com.alvetec.rdcframework.views.ViewHolderDepositItemPager
import fragments.DepositFragmentInterface

/**
 * The framework's deposit screen: the account picker with its registration state, the checks of the
 * selected account's deposit (images and amount), and the add and submit buttons.
 */
class DepositFragment : Fragment(), DepositFragmentInterface {
    private lateinit var viewModel: DepositViewModel
    /**
     * Set only when the adapter creates the account row; until then, redraw requests for it do
     * nothing.
     */
    private var accountHolder: DepositAccountViewHolder? = null
    private var pagerHolder: ViewHolderDepositItemPager? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.rdc_fragment_deposit, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Scoped to this fragment, and the same instance is handed to every row holder the adapter
        // creates.
        viewModel = ViewModelProvider(this)[DepositViewModel::class.java]
        viewModel.getAccount()
        viewModel.getItems()
        val list = view.findViewById<RecyclerView>(R.id.recyclerDeposit)
        list.layoutManager = LinearLayoutManager(requireContext())
        list.adapter = RowsAdapter()
        // The observer is tied to the view's lifetime. A null selection skips the query but still
        // rebinds the account row.
        DepositModel.getInstance().selectedAccount.observe(viewLifecycleOwner) { account ->
            if (account != null) {
                RemoteDepositService.getInstance().queryRegistration(account, refreshAfter())
            }
            accountHolder?.bindDepositState()
        }
    }

    /** Redraws the rows on the main thread once a request is answered. */
    private fun refreshAfter() = object : RemoteDepositService.OperationCallback {
        override fun onSuccess() = refresh()

        // Errors redraw as well, so the rows show whatever registration state the model holds
        // after the request.
        override fun onError(error: Exception) = refresh()

        private fun refresh() {
            // The callback may run on a worker thread, so the redraw is moved to the main thread;
            // once the fragment is detached, activity is null and nothing is redrawn.
            activity?.runOnUiThread {
                accountHolder?.bindDepositState()
                pagerHolder?.refreshCurrentItem()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // After the camera activity started by takePhotos closes, onResume runs, so the current
        // check is redrawn with any images taken meanwhile.
        pagerHolder?.refreshCurrentItem()
    }

    override fun takePhotos(front: Boolean, retake: Boolean) {
        // With no current check nothing opens; the camera receives the side and the check's id as
        // extras.
        val item = viewModel.getCurrentItem() ?: return
        startActivity(Intent(requireContext(), CameraActivity::class.java)
            .putExtra(CameraActivity.EXTRA_FRONT, front)
            .putExtra(CameraActivity.EXTRA_ITEM_ID, item.id))
    }

    override fun takeAllPhotos() {
        val item = viewModel.getCurrentItem() ?: return
        // Opens the first missing side. With no front image it opens the front camera; once the
        // front exists it opens the back (front=false).
        takePhotos(!item.isFrontCaptured, false)
    }

    override fun showErrorDetails() {
        val item = viewModel.getCurrentItem() ?: return
        // Lists the primary messages before the secondary ones, one per line.
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.rdc_error)
            .setMessage((item.primaryMessages + item.secondaryMessages).joinToString("\n"))
            .setPositiveButton(R.string.rdc_ok, null)
            .show()
    }

    /** A deposit goes out only with every check's images and amount; the host confirms it first. */
    override fun submitDeposit() {
        // The deposit is the current value of the LiveData the view model returns. canSubmit is
        // false for a deposit with no checks, or where any check lacks either image or a positive
        // amount.
        val deposit = viewModel.getAccount()?.value
        if (deposit == null || !deposit.canSubmit) {
            Toast.makeText(requireContext(), R.string.rdc_image_incomplete, Toast.LENGTH_LONG).show()
            return
        }
        EventManager.log(EventManager.RDCUserEvents.submitDeposit)
        val confirmation = RDCFramework.confirmation
        if (confirmation == null) {
            // With no confirmation hook set, the deposit goes straight out without a memo.
            commit(deposit, null)
            return
        }
        // Only an ACCEPT answer sends the deposit, with the memo the host returned; any other
        // answer drops the submission silently.
        confirmation.confirm(requireActivity(), deposit) { answer ->
            if (answer.method == RDCDepositContinuationMethod.ACCEPT) commit(deposit, answer.memo)
        }
    }

    private fun commit(deposit: Deposit, memo: String?) {
        // Read before the request, so the success toast formats the sum as it stood when
        // submitted.
        val amount = deposit.amount
        RemoteDepositService.getInstance().commitDeposit(deposit, memo, object : RemoteDepositService.OperationCallback {
            override fun onSuccess() {
                activity?.runOnUiThread {
                    // The operation's callbacks may come from a worker thread, hence
                    // runOnUiThread; the amount uses the theme's currency format.
                    Toast.makeText(requireContext(), getString(R.string.rdc_deposit_submitted,
                        com.alvetec.rdcframework.views.ThemeSettings.instance.currencyFormat.format(amount)), Toast.LENGTH_LONG).show()
                }
            }

            override fun onError(error: Exception) {
                activity?.runOnUiThread {
                    Toast.makeText(requireContext(), error.message, Toast.LENGTH_LONG).show()
                }
            }
        })
    }

    /** Three rows: the account, the checks, the buttons. */
    private inner class RowsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * The screen always has exactly these three rows.
         */
        override fun getItemCount() = 3

        /**
         * Each position is its own view type, so onCreateViewHolder gives each row its own holder
         * class; any type above 1 gets the actions holder.
         */
        override fun getItemViewType(position: Int) = position

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            return when (viewType) {
                // Creating the account and pager holders records them, so the fragment can redraw
                // them later.
                0 -> DepositAccountViewHolder(requireActivity(), this@DepositFragment, viewModel,
                    inflater.inflate(R.layout.rdc_list_deposit_account, parent, false)).also { accountHolder = it }
                1 -> ViewHolderDepositItemPager(parent.context, this@DepositFragment, viewModel,
                    inflater.inflate(R.layout.rdc_list_deposit_pager, parent, false)).also { pagerHolder = it }
                else -> DepositActionsViewHolder(this@DepositFragment, viewModel,
                    inflater.inflate(R.layout.rdc_list_deposit_actions, parent, false))
            }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // Only the account row is rebound here; the pager and actions holders are not rebound
            // by this adapter.
            if (holder is DepositAccountViewHolder) holder.bindDepositState()
        }
    }
}
