/*
 * Shows the users returned by the banking data manager in a list and acts on the results of
 * user-management requests. On first creation it sends an access-info request. Results arrive in
 * handleMessage as a status in arg1 and a request type in arg2, and each is answered with a
 * dialog, a change to a user's hold state or a list refresh. The selected user and destination
 * positions must be set through their setters before a request whose result reads them. The scroll
 * row, list view state, selection and user list are saved in the instance state and restored when
 * the fragment is recreated.
 */
package com.banking.bankinglibrary.activities.fragment

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Bundle
import android.os.Message
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.TextView

import app.dialogs.ConfirmationDialogFragment
import app.more.navigation.UserAccessAdapter

import com.banking.bankinglibrary.R
import com.banking.bankinglibrary.controller.IFSActivityController
import com.banking.bankinglibrary.events.DialogConfirmationEvent
import com.banking.bankinglibrary.model.JSON.userConfiguration.UserAccessConfiguration
import com.banking.bankinglibrary.model.request.beans.UserAccessInfoObj
import com.banking.bankinglibrary.utils.ContextUtils
import com.banking.bankinglibrary.utils.Utils

import base.BaseFragment2

import logging.AppLog

import data.BankingDataManager

import java.io.Serializable

class UserAccessFragment : BaseFragment2() {
    /**
     * Replaced with a new adapter each time populateUserList finds a non-empty list.
     */
    var adapter: UserAccessAdapter? = null
    var users: List<UserAccessConfiguration.User>? = null
    var listView: ListView? = null
    var listState: Parcelable? = null
    /**
     * Stays -1 until setSelectedUserPosition is called. getUserFullName and the hold, unhold and
     * reset-password branches index users with it, so they need a valid selection.
     */
    private var selectedUserPosition = -1
    private var selectedDestinationPosition = -1
    var errorView: TextView? = null
    /**
     * First visible row, captured in onPause and at the start of handleMessage. The value -1 or 0
     * means no scroll is restored.
     */
    private var topListPosition = -1

    /**
     * Runs only on large screens in landscape. The cast requires the list's layout params to be
     * MarginLayoutParams.
     */
    private fun applyTabletMargins() {
        if (IFSActivityController.isLargeScreen() && Utils.isLandscape()) {
            val layoutParams = listView?.layoutParams as ViewGroup.MarginLayoutParams
            val tabletLandscapeCardViewMargin: Int = resources.getDimensionPixelSize(R.dimen.tablet_landscape_card_view_margin)
            layoutParams.setMargins(tabletLandscapeCardViewMargin, 0, tabletLandscapeCardViewMargin, 0)
            listView?.setLayoutParams(layoutParams)
        }
    }

    /**
     * On large screens it clears all margins first so that applyTabletMargins can re-add side
     * margins in landscape only. On other screens the layout is left untouched.
     */
    fun resetListMargins() {
        val layoutParams = listView?.layoutParams as ViewGroup.MarginLayoutParams
        if (IFSActivityController.isLargeScreen()) {
            layoutParams.setMargins(0, 0, 0, 0)
            listView?.setLayoutParams(layoutParams)
            applyTabletMargins()
        }
    }

    fun setSelectedUserPosition(index: Int) {
        selectedUserPosition = index
    }

    fun setSelectedDestinationPosition(index: Int) {
        selectedDestinationPosition = index
    }

    /**
     * Rereads the list from the data manager, replacing any list restored from saved state. A null
     * or empty list leaves the adapter, list and error view unchanged. The saved view state is
     * applied after restoreScrollPosition, so it overrides the row scroll when both exist.
     */
    fun populateUserList() {
        users = BankingDataManager.getInstance().getUserList()
        if (users != null && !users!!.isEmpty()) {
            adapter = UserAccessAdapter(getApplicationContext(), R.layout.user_access_list_row, users, this)
            listView!!.adapter = adapter
            restoreScrollPosition()
            if (listState != null) {
                listView!!.onRestoreInstanceState(listState)
            }
            resetListMargins()
            errorView!!.visibility = View.GONE
        }
    }

    /**
     * The OK button dismisses the dialog and, through onDialogOk, sends a fresh access-info
     * request.
     */
    fun showAlert(title: String, detail: String) {
        val builder = AlertDialog.Builder(ContextUtils.getThemedContext(activity))
        builder.setTitle(title)
            .setMessage(detail)
            .setPositiveButton(R.string.AlertButton_OK, DialogInterface.OnClickListener { dialog, which -> onDialogOk(this@UserAccessFragment, dialog, which) })
        builder.create().show()
    }

    /**
     * The dialog is tagged with this class name in the activity's fragment manager. If the
     * fragment is detached, no dialog is shown.
     */
    fun showConfirmationDialog(title: String, msg: String) {
        val alertDialog: ConfirmationDialogFragment = ConfirmationDialogFragment.newInstance(title, -1, msg, DialogConfirmationEvent())
        activity?.supportFragmentManager?.let {
            alertDialog.showDialog(it, UserAccessFragment::class.java.name)
        }
    }

    /**
     * Takes string resource ids and resolves them before building the same confirmation dialog as
     * showConfirmationDialog.
     */
    fun showErrorDialog(titleError: Int, errorMsg: Int) {
        val title: String = Utils.getStringForId(titleError)
        val description: String = Utils.getStringForId(errorMsg)
        val alertDialog: ConfirmationDialogFragment = ConfirmationDialogFragment.newInstance(title, -1, description, DialogConfirmationEvent())
        activity?.supportFragmentManager?.let {
            alertDialog.showDialog(it, UserAccessFragment::class.java.name)
        }
    }

    /**
     * Combines the FI id from resources with the customer id held by the data manager. The
     * response comes back later through handleMessage.
     */
    fun requestAccessInfo() {
        val userAccessInfoObj = UserAccessInfoObj()
        userAccessInfoObj.setFIID(Utils.getStringForId(R.string.fiid))
        val fiCustomerId: String = BankingDataManager.getInstance().getFiCustomerId()
        userAccessInfoObj.setFICustomerId(fiCustomerId)
        sendRequest(userAccessInfoObj)
    }

    /**
     * Refreshes the adapter, then scrolls only when the saved row lies inside the list and is
     * above 0. For example, topListPosition 3 with 10 users puts row 3 at the top. A value of 0,
     * or a list of 3 users, leaves the scroll as it is.
     */
    fun restoreScrollPosition() {
        if (users != null && !users!!.isEmpty() && listView != null && adapter != null) {
            adapter!!.notifyDataSetChanged()
            if (users!!.size > topListPosition) {
                if (topListPosition > 0) listView!!.setSelectionFromTop(topListPosition, 0)
            }
        }
    }

    /**
     * The fragment lifecycle runs onCreateView before this method, so the list is already
     * populated from the data manager. The request is sent only on a fresh start with no saved
     * state.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if (savedInstanceState != null) {
            selectedUserPosition = savedInstanceState.getInt("user_pos")
            users = savedInstanceState.getSerializable("user_list") as MutableList<UserAccessConfiguration.User>?
            listState = savedInstanceState.getParcelable("view_state")
        } else {
            requestAccessInfo()
        }
    }

    /**
     * Restores the same saved keys as onActivityCreated, plus the scroll row with a default of 0,
     * before the first population of the list.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mParentView = inflater.inflate(R.layout.user_access_list_layout, container, false)
        listView = findView(R.id.user_list) as ListView?
        errorView = mParentView.findViewById<TextView>(R.id.user_access_error)
        if (savedInstanceState != null) {
            selectedUserPosition = savedInstanceState.getInt("user_pos")
            users = savedInstanceState.getSerializable("user_list") as MutableList<UserAccessConfiguration.User>?
            listState = savedInstanceState.getParcelable("view_state")
            topListPosition = savedInstanceState.getInt("TOP_LIST_POSITION", 0)
        }
        populateUserList()
        return mParentView
    }

    override fun onPause() {
        AppLog.logger.log("onPause is called()")
        // Recorded here so that onResume can return the list to the same row.
        topListPosition = if (listView != null) listView!!.firstVisiblePosition else 0
        super.onPause()
    }

    override fun onResume() {
        AppLog.logger.log("onResume is called()")
        restoreScrollPosition()
        super.onResume()
    }

    /**
     * Saves the user list as Serializable so it can be cast back to a list on restore. The list
     * view state is refreshed only while the view exists.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("user_pos", selectedUserPosition)
        outState.putInt("TOP_LIST_POSITION", topListPosition)
        outState.putSerializable("user_list", users as Serializable?)
        if (listView != null) {
            listState = listView!!.onSaveInstanceState()
            outState.putParcelable("view_state", listState)
        }
    }

    /**
     * Reads users at selectedUserPosition directly, so it requires a loaded list and a selection
     * inside it.
     */
    fun getUserFullName(): StringBuilder {
        return StringBuilder().append(users!![selectedUserPosition].getFirstName()).append(" ").append(users!![selectedUserPosition].getLastName())
    }

    /**
     * The current scroll row is captured first so that the repopulation after any result keeps the
     * user's place.
     */
    override fun handleMessage(msg: Message) {
        Utils.log(UserAccessFragment::class.java.simpleName, "sendNotification" + msg.arg1 + "      " + msg.arg2 + "    " + msg)
        topListPosition = if (listView != null) listView!!.firstVisiblePosition else 0
        when (msg.arg1) {
            // STATUS_LOGOUT
            2005 -> {
                AppLog.logger.log("sendNotification STATUS_LOGOUT")
                logout()
                // After logout, the fragment moves to the login screen only if the base class
                // still reports an active session.
                if (isSessionActive()) {
                    navigateToLogin()
                }
                return
            }
            // STATUS_SUCCESS
            2002 -> {
                AppLog.logger.log("sendNotification STATUS_SUCCESS")
                setLoading(true)
                when (msg.arg2) {
                    // REQUEST_USER_UNLOCK
                    2016 -> {
                        AppLog.logger.log("sendNotification REQUEST_USER_UNLOCK")
                        val resetUnlock: String = Utils.getStringForId(R.string.user_unlock_success, getUserFullName().toString())
                        val title: String = Utils.getStringForId(R.string.user_dialog_title_unlock)
                        showAlert(title, resetUnlock)
                    }
                    // REQUEST_USER_RESET_PASSWORD
                    2015 -> {
                        // The safe calls skip the dialog when the list, the user's destinations or
                        // the destination list are missing.
                        val destination: UserAccessConfiguration.User.Destinations.Destination? = users?.get(selectedUserPosition)
                            ?.getDestinations()?.getDestinationList()?.get(selectedDestinationPosition)
                        if (destination != null) {
                            val destinationContact = destination.getContactInfo()
                            val maskedContact: String = Utils.formatPhoneNumber(destinationContact)
                            val protocol = destination.getProtocol()
                            // The text comes from the reset result stored in the data manager.
                            // Both the success and failure messages show the formatted contact and
                            // the protocol.
                            val description: String = if (BankingDataManager.getInstance().getResetResult().isResetSuccessful()) {
                                Utils.getStringForId(R.string.user_reset_password_success_msg, maskedContact, protocol)
                            } else {
                                Utils.getStringForId(R.string.user_reset_password_fail_msg, maskedContact, protocol)
                            }
                            val title: String = Utils.getStringForId(R.string.user_title_reset_password)
                            showAlert(title, description)
                        }
                    }
                    // REQUEST_USER_ACCESS_CODE
                    2017 -> {
                        AppLog.logger.log("sendNotification REQUEST_USER_ACCESS_CODE")
                        val title: String = Utils.getStringForId(R.string.user_dialog_title_generate_access_code, getUserFullName().toString())
                        // The message is the OTP, a blank line, and then the success text filled
                        // with the OTP age.
                        val description: String = StringBuilder().append(BankingDataManager.getInstance().getAccessCode().getOtp()).append("\n\n").append(
                            Utils.getStringForId(
                                R.string.user_generate_access_code_success,
                                BankingDataManager.getInstance().getAccessCode().getOtpAge()
                            )
                        ).toString()
                        showConfirmationDialog(title, description)
                    }
                    // REQUEST_USER_ACCESS_HOLD
                    2020 -> {
                        AppLog.logger.log("sendNotification STATUS_SUCCESS -> REQUEST_USER_ACCESS_HOLD")
                        // The user object is changed in place and written back to the data
                        // manager, because populateUserList rereads the list from there.
                        users!![selectedUserPosition].holdUser()
                        BankingDataManager.getInstance().setUserList(users)
                        populateUserList()
                    }
                    // REQUEST_USER_ACCESS_UNHOLD
                    2019 -> {
                        AppLog.logger.log("sendNotification STATUS_SUCCESS -> REQUEST_USER_ACCESS_UNHOLD")
                        users!![selectedUserPosition].unholdUser()
                        BankingDataManager.getInstance().setUserList(users)
                        populateUserList()
                    }
                    else -> {
                        // Any other successful request only refreshes the list.
                        populateUserList()
                    }
                }
                return
            }
        }
        // Reached for every arg1 other than the logout and success codes, so all of these are
        // handled as failures of the request type in arg2.
        setLoading(true)
        when (msg.arg2) {
            // REQUEST_USER_RESET_PASSWORD
            2015 -> {
                AppLog.logger.log("sendNotification REQUEST_USER_RESET_PASSWORD")
                errorView?.visibility = View.VISIBLE
                showErrorDialog(R.string.error_dialog_title, R.string.user_description_error_msg)
            }
            // REQUEST_USER_UNLOCK
            2016 -> {
                AppLog.logger.log("sendNotification REQUEST_USER_UNLOCK")
                val resetUnlockError: String = Utils.getStringForId(R.string.user_unlock_fail, getUserFullName().toString())
                val title: String = Utils.getStringForId(R.string.user_dialog_title_unlock)
                showConfirmationDialog(title, resetUnlockError)
            }
            // REQUEST_USER_ACCESS_CODE
            2017 -> {
                AppLog.logger.log("sendNotification REQUEST_USER_ACCESS_CODE")
                val resetUnlockError: String = Utils.getStringForId(R.string.user_dialog_title_generate_access_code, getUserFullName().toString())
                val description: String = Utils.getStringForId(R.string.user_generate_access_code_fail)
                showConfirmationDialog(resetUnlockError, description)
            }
            // REQUEST_USER_ACCESS
            2018 -> {
                AppLog.logger.log("sendNotification REQUEST_USER_ACCESS")
                // The error text stays visible only if the following populateUserList finds no
                // users, because a non-empty list hides it again.
                errorView?.visibility = View.VISIBLE
            }
            else -> {
                // Unrecognised request types go to the base class handler, and the list is still
                // repopulated afterwards.
                handleDefault(msg)
            }
        }
        populateUserList()
    }

    companion object {
        /**
         * Receives the fragment as an argument because the companion has no instance of its own.
         */
        private fun onDialogOk(fragment: UserAccessFragment, dialog: DialogInterface, which: Int) {
            dialog.dismiss()
            fragment.requestAccessInfo()
        }
    }
}
