/*
 * Drives the out-of-band approval step: it gets a destination container, builds one row per
 * display number with text-me and call-me buttons, and can add a security-code row and a
 * fingerprint row. A tap starts an initiate request, launches the security-code activity or runs
 * fingerprint authentication. setInitInfoObj must be called before any text or call tap can send a
 * request. setBaseInfoObj then either sends the destinations request or, if a container already
 * exists, renders rows at once. requestId tracks the request in flight so the completion and error
 * callbacks can route the outcome. Outcomes leave either as event-bus events through postEvent,
 * which holds one pending event while the fragment is paused, or as an activity result that
 * finishes the host.
 */
package com.banking.bankinglibrary.activities.fragment

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.os.Message
import android.os.Parcelable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.banking.bankinglibrary.R
import com.banking.bankinglibrary.activities.ApprovalOOBActivity
import com.banking.bankinglibrary.activities.SecurityCodeActivity
import com.banking.bankinglibrary.analytics.IfsAppState
import com.banking.bankinglibrary.epoxylogin.BiometricUtils
import com.banking.bankinglibrary.events.OOBNoDestinationsEvent
import com.banking.bankinglibrary.events.OOBRequestErrorEvent
import com.banking.bankinglibrary.events.OOBStartPollingEvent
import com.banking.bankinglibrary.fingerprint.FingerPrintState
import com.banking.bankinglibrary.model.datacontainer.OOBDestinationDataContainer
import com.banking.bankinglibrary.model.datacontainer.common.ContactInfo
import com.banking.bankinglibrary.model.request.beans.BaseInfoObj
import com.banking.bankinglibrary.model.request.beans.InitOOBwithDestInfoObj
import com.banking.bankinglibrary.utils.ApprovalDataHelper
import com.banking.bankinglibrary.utils.ContextUtils
import com.banking.bankinglibrary.utils.DemoUserUtils
import com.banking.bankinglibrary.utils.PreferenceUtils
import com.banking.bankinglibrary.utils.Utils
import base.BaseFragment2
import vault.AppContainer
import config.ServiceLocator
import vault.Vault
import java.io.Serializable
import java.util.Locale
import mfaevents.CantAccessEvent
import biometrics.FingerprintKeys
import biometrics.FingerprintManager
import biometrics.FingerprintSettings
import biometrics.FingerprintStatus
import callbacks.ComposableSlot
import approvals.ApprovalRowData
import tracking.AnalyticsTracker
import data.BankingDataManager

class ApprovalOOBInitiateFragment : BaseFragment2(), FingerprintManager.Callback {
    /**
     * Set while the fingerprint dialog is up and cleared when it closes or verification ends.
     */
    private var fingerprintActive = false
    private var baseInfoObj: BaseInfoObj? = null
    private var initInfoObj: InitOOBwithDestInfoObj? = null
    private var selectedContact: ContactInfo? = null
    /**
     * Request type of the request in flight, or -1 when none. It is set just before sendRequest
     * and reset to -1 once a callback has handled 1047 or 1048.
     */
    private var requestId = -1
    /**
     * Gates postEvent. While false, events are parked in OobEventStore rather than posted.
     */
    private var resumed = false
    /**
     * Set by onServiceError on an HTTP 404 for request 1047. handleServiceError reads it to choose
     * between a no-destinations event and a request-error event.
     */
    private var userNotFound = false
    private var fingerprintDialogView: View? = null
    /**
     * idType of the chosen contact, restored from saved state and used up by the next
     * setBaseInfoObj call.
     */
    private var selectedDestinationKey: String? = null
    private var target: ApprovalRowData? = null
    private var authId: String? = null
    private var fingerprintDialog: Dialog? = null
    private var fingerprintMessage = ""
    /**
     * Holds 7 after that authentication error; the dialog's cancel button puts it back to -1.
     */
    private var fingerprintErrorCode = -1
    private val fingerprintRequestCode = 9002
    private val defaultMode = 2
    private val noValue = -1

    /**
     * Looks the container up in the shared BankingDataManager by its class name, so every caller
     * sees the same instance. Callers treat null as "destinations not loaded yet".
     */
    internal fun getDestinationContainer(): OOBDestinationDataContainer? {
        val container = BankingDataManager.getInstance().getDataContainer(OOBDestinationDataContainer::class.java.name) as OOBDestinationDataContainer?
        return container
    }

    fun setInitInfoObj(infoObj: InitOOBwithDestInfoObj) {
        initInfoObj = infoObj
    }

    /**
     * With no container yet, the destinations request goes out and rows are built later in
     * onRequestCompleted. With a container, any restored selection is matched back to a
     * ContactInfo first, then the key is cleared so it is applied only once.
     */
    fun setBaseInfoObj(infoObj: BaseInfoObj) {
        baseInfoObj = infoObj
        val container = getDestinationContainer()
        if (container == null) {
            requestDestinations()
        } else {
            if (!TextUtils.isEmpty(selectedDestinationKey)) {
                findContactInfo(selectedDestinationKey)
                selectedDestinationKey = null
            }
            updateCantAccessButton()
        }
    }

    /**
     * Counts display numbers, treating a missing container or list as 0.
     */
    private fun getDisplayNumberCount(): Int {
        val destinationContainer = getDestinationContainer()
        val rows = destinationContainer?.displayNumberList
        return rows?.size ?: 0
    }

    /**
     * Chooses the button text by count. For example, 3 numbers gives the plural text, 1 gives the
     * singular text and also hides the padding view, and 0 hides the button and posts a
     * no-destinations event instead of building rows.
     */
    private fun updateCantAccessButton() {
        val cantAccessBtn = findView(R.id.btn_cant_access) as Button
        val count = getDisplayNumberCount()
        if (count > 0) {
            cantAccessBtn.visibility = View.VISIBLE
            if (1 < count) {
                cantAccessBtn.setText(R.string.init_oob_cant_access_numbers)
            } else {
                cantAccessBtn.setText(R.string.init_oob_cant_access_number)
                val padding = findView(R.id.layout_padding)
                padding?.visibility = View.INVISIBLE
            }
            cantAccessBtn.setOnClickListener(this)
            populateNumberRows()
        } else {
            cantAccessBtn.visibility = View.INVISIBLE
            postEvent(OOBNoDestinationsEvent())
        }
    }

    /**
     * Records the request type before sending so the completion and error callbacks know what
     * finished. Without baseInfoObj it only logs.
     */
    private fun requestDestinations() {
        val baseInfoObj1 = baseInfoObj
        if (baseInfoObj1 != null) {
            requestId = baseInfoObj1.requestType
            sendRequest(baseInfoObj1)
        } else {
            Utils.log(OobEventStore.logTag(), "OOB Error, Missing get destinations info obj. Did you call setDestinationInfoObj?")
        }
    }

    /**
     * Copies the chosen contact's protocol, idType and contact info into the initiate request,
     * then sends it. If initInfoObj is null nothing happens and nothing is logged.
     */
    private fun initiateOobWithContact() {
        val obj1 = initInfoObj
        if (obj1 != null) {
            val contact = selectedContact
            if (contact != null) {
                obj1.setChannelType(contact.protocol)
                obj1.setIdType(contact.idType)
                obj1.setContactInfo(contact.contactInfo)
                requestId = obj1.requestType
                sendRequest(obj1)
            } else {
                Utils.log(OobEventStore.logTag(), "OOB Error, Missing get init OOB info obj. Did you call setInitInfoObj?")
            }
        }
    }

    /**
     * Rebuilds selectedContact from a saved idType. The call map is scanned first and then the SMS
     * map, so a call entry wins when both share the idType. Each candidate is assigned and cleared
     * again on a mismatch, so the loops stop at the first match. If selectedContact is already
     * set, neither loop runs.
     */
    private fun findContactInfo(contactInfoId: String?) {
        val data = getDestinationContainer()
        if (data != null && !TextUtils.isEmpty(contactInfoId)) {
            var info: ContactInfo?
            val callMap = data.callMap
            val callMapIterator = callMap.values.iterator()
            while (selectedContact == null && callMapIterator.hasNext()) {
                info = callMapIterator.next()
                selectedContact = info
                val id = info?.idType
                if (!TextUtils.equals(contactInfoId, id)) {
                    selectedContact = null
                }
            }
            if (selectedContact == null) {
                val smsMap = data.smsMap
                val smsMapIterator = smsMap.values.iterator()
                while (selectedContact == null && smsMapIterator.hasNext()) {
                    info = smsMapIterator.next()
                    selectedContact = info
                    val id = info?.idType
                    if (!TextUtils.equals(contactInfoId, id)) {
                        selectedContact = null
                    }
                }
            }
        }
    }

    /**
     * For 1047 and 1048 it posts its own event, clears requestId and returns false rather than
     * deferring to the base class. A 1047 failure whose earlier error carried a 404 is reported as
     * no destinations instead of a request error.
     */
    override fun handleServiceError(): Boolean {
        if (requestId == 1047) {
            Utils.log("SSW", "Error on get Destinations")
            if (!userNotFound) {
                postEvent(OOBRequestErrorEvent(requestId))
            } else {
                postEvent(OOBNoDestinationsEvent())
            }
            requestId = -1
            return false
        } else if (requestId == 1048) {
            Utils.log("SSW", "Error on Init OOB")
            postEvent(OOBRequestErrorEvent(requestId))
            requestId = -1
            return false
        }

        return super.handleServiceError()
    }

    private fun inflateNumberRow(): View {
        return layoutInflater.inflate(R.layout.mfa_number_row, null)
    }

    private fun inflateScanFingerRow(): View {
        return layoutInflater.inflate(R.layout.mfa_scan_finger_row, null)
    }

    /**
     * All three checks must pass: biometrics available, fingerprint enabled, and the stored
     * fingerprint preference matching OobEventStore's key with case ignored. The layout must be
     * non-null because of the !! below.
     */
    private fun addFingerprintRow(numbersLayout: LinearLayout?) {
        DemoUserUtils(AppContainer.getInstance())
        if (BiometricUtils.isBiometricAvailable(getApplicationContext())
            && Utils.isFingerprintEnabled()
            && OobEventStore.fingerprintPrefKey().equals(FingerprintManager.get().getFingerprintPreference(), ignoreCase = true)
        ) {
            val fingerprint = inflateScanFingerRow()
            val txtMsgScanFingerPrint = fingerprint.findViewById<TextView>(R.id.txt_finger_print)
            txtMsgScanFingerPrint.text = BiometricUtils.getScanPromptText(getApplicationContext())
            val btnScanFingerPrint = fingerprint.findViewById<Button>(R.id.btn_scan_finger_print)
            btnScanFingerPrint.setOnClickListener(this)
            numbersLayout!!.addView(fingerprint)
        }
    }

    private fun inflateVipTokenRow(): View {
        return layoutInflater.inflate(R.layout.mfa_vip_token_row, null)
    }

    /**
     * Adds the row whose button leads to launchSecurityCodeActivity. A null layout throws at the
     * !!.
     */
    private fun addSecurityCodeRow(numbersLayout: LinearLayout?) {
        val securityCodeLayout = inflateVipTokenRow()
        val btnEnterSecurityCode = securityCodeLayout.findViewById<Button>(R.id.btn_enter_security_code)
        btnEnterSecurityCode.setOnClickListener(this)
        numbersLayout!!.addView(securityCodeLayout)
    }

    /**
     * Only for 1047, the error container for msg.arg2 is read. A 404 marks the user as not found
     * before the base class handles the message.
     */
    override fun onServiceError(msg: Message) {
        Utils.log("OOB Initiate Service Error", msg.toString())
        if (requestId == 1047) {
            val dataContainer = BankingDataManager.getInstance().getErrorContainer(msg.arg2)!!
            if (404 == dataContainer.httpStatusCode) {
                Utils.log("OOB Initiate Service Error", dataContainer.statusMessage + " " + dataContainer.httpStatusCode)
                userNotFound = true
            }
        }
        super.onServiceError(msg)
    }

    /**
     * The base class runs first. After destinations arrive, a VIP-only target with no VIP token
     * ends the activity through finishWithSuccess, since there is nothing to offer; otherwise the
     * rows are built. After the initiate request, polling starts for the contact that was tapped.
     */
    override fun onRequestCompleted() {
        super.onRequestCompleted()
        if (requestId == 1047) {
            requestId = -1
            val ref = getDestinationContainer()
            if (ref != null) {
                val t = target
                if (t != null && t.isMarkedForVIPOnly() && ref.vipToken == null) {
                    finishWithSuccess()
                } else {
                    updateCantAccessButton()
                }
            }
        } else if (requestId == 1048) {
            requestId = -1
            val contact = selectedContact
            if (null != contact) {
                postEvent(OOBStartPollingEvent(contact))
            }
        }
    }

    /**
     * Ends the host with result code 5000 and no data Intent.
     */
    private fun finishWithSuccess() {
        requireActivity().setResult(5000)
        requireActivity().finish()
    }

    /**
     * Hands the caller the channel and the user and session values read from the vault, as extras
     * keyed by resource strings, with RESULT_OK.
     */
    private fun finishWithResult(channel: Int, consumerKey: String?, alternateCredentials: String?) {
        val intent = Intent()
        intent.putExtra(Utils.getStringForId(R.string.mfa_bio_channel), channel)
        intent.putExtra(Utils.getStringForId(R.string.di_oob_consumerkey), consumerKey)
        intent.putExtra(Utils.getStringForId(R.string.di_oob_altcredentials), alternateCredentials)
        requireActivity().setResult(Activity.RESULT_OK, intent)
        requireActivity().finish()
    }

    /**
     * A VIP-only target gets just the security-code row, or finishes when there is no token.
     * Otherwise rows are rebuilt from scratch after removeAllViews. Each display number is looked
     * up in both maps by its display text. With neither entry but a VIP token, a security-code row
     * stands in for the number. Otherwise a number row enables only the buttons that have an
     * entry, and each enabled button carries its ContactInfo as the view tag for onClick. The
     * fingerprint row, when allowed, comes last.
     */
    fun populateNumberRows() {
        val data = getDestinationContainer()
        if (data == null) {
            return
        }
        val callMap = data.callMap
        val smsMap = data.smsMap
        val numberList = data.displayNumberList
        val numbersLayout = findView(R.id.number_row_layout) as LinearLayout?
        val vip = target
        if (vip != null && vip.isMarkedForVIPOnly()) {
            val VIPToken = data.vipToken
            // If Security Code Only is present
            if (VIPToken != null) {
                addSecurityCodeRow(numbersLayout)
            } else {
                // Nothing can be offered, so the activity finishes
                val finishAction = ComposableSlot { finishWithSuccess() }
                finishAction.invoke()
            }
        } else if (numberList.isNotEmpty() && numbersLayout != null) {
            numbersLayout.removeAllViews()
            for (displayNumber in numberList) {
                // The label starts as the display number and is swapped for the SMS entry's
                // contact info, or the call entry's if there is no SMS entry. For example, a
                // number with only a call entry shows the call ContactInfo's contactInfo.
                var contactInfo: String? = displayNumber
                var contactInfoForTxt = smsMap!![displayNumber]
                val contactInfoForCall = callMap!![displayNumber]
                if (contactInfoForTxt == null && contactInfoForCall == null && data.vipToken != null) {
                    addSecurityCodeRow(numbersLayout)
                } else {
                    val row = inflateNumberRow()
                    val txtMeBtn = row.findViewById<Button>(R.id.btn_txtme)
                    val txtMeContentDescription: String
                    if (contactInfoForTxt != null) {
                        txtMeBtn.setOnClickListener(this)
                        txtMeBtn.tag = contactInfoForTxt
                        txtMeBtn.isEnabled = true
                        txtMeContentDescription = resources.getString(R.string.enabled_text_btn)
                    } else {
                        txtMeBtn.isEnabled = false
                        txtMeContentDescription = resources.getString(R.string.disabled_text_btn)
                    }
                    txtMeBtn.contentDescription = txtMeContentDescription
                    val callMeBtn = row.findViewById<Button>(R.id.btn_callme)
                    if (contactInfoForCall != null) {
                        callMeBtn.setOnClickListener(this)
                        callMeBtn.tag = contactInfoForCall
                        callMeBtn.isEnabled = true
                    } else {
                        callMeBtn.isEnabled = false
                    }

                    if (contactInfoForTxt == null) {
                        contactInfoForTxt = contactInfoForCall
                    }
                    if (contactInfoForTxt != null &&
                        !TextUtils.isEmpty(contactInfo)
                    ) {
                        contactInfo = contactInfoForTxt.contactInfo
                    }

                    val numberTxt = row.findViewById<TextView>(R.id.txt_phone_num)
                    numberTxt.text = contactInfo
                    numbersLayout.addView(row)
                }
            }
            addFingerprintRow(numbersLayout)
        }
    }

    /**
     * Only the latest event is kept. A second event posted while paused replaces the first. When
     * resumed, the store is cleared before posting so the event is not replayed on the next
     * resume.
     */
    private fun postEvent(event: Serializable?) {
        event?.let { event1 ->
            if (!resumed) {
                OobEventStore.setPendingEvent(event1)
            } else {
                OobEventStore.setPendingEvent(null)
                Utils.getEventBus().post(event1)
            }
        }
    }

    /**
     * This runs after onCreateView, which clears selectedDestinationKey and userNotFound, so these
     * restored values survive. A pending event already in the store takes precedence over the
     * saved one. A fresh start drops any leftover pending event.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if (savedInstanceState != null) {
            selectedDestinationKey = savedInstanceState.getString("initiate_bbo_selected_destination_key")
            userNotFound = savedInstanceState.getBoolean("user_not_found_key")
            requestId = savedInstanceState.getInt("current_request_id_key", -1)
            if (OobEventStore.pendingEvent() == null) {
                OobEventStore.setPendingEvent(savedInstanceState.getSerializable("initiate_oob_unsent_event_key"))
            }
        } else {
            OobEventStore.setPendingEvent(null)
        }
    }

    /**
     * Text and call buttons read the ContactInfo that populateNumberRows stored in the view tag.
     * The security-code button does nothing unless both authId and target are set. super.onClick
     * runs after every branch.
     */
    override fun onClick(v: View) {
        val id = v.id
        if (id == R.id.btn_cant_access) {
            Utils.getEventBus().post(CantAccessEvent())
        } else if (id == R.id.btn_txtme) {
            AnalyticsTracker.trackState(IfsAppState.TRACK_APPROVAL_MFA_POLL_USING_TEXT)
            selectedContact = v.tag as ContactInfo
            initiateOobWithContact()
        } else if (id == R.id.btn_callme) {
            AnalyticsTracker.trackState(IfsAppState.TRACK_APPROVAL_MFA_POLL_USING_VOICE)
            selectedContact = v.tag as ContactInfo
            initiateOobWithContact()
        } else if (id == R.id.btn_enter_security_code) {
            // Log analytics
            AnalyticsTracker.trackState(IfsAppState.TRACK_APPROVAL_MFA_POLL_USING_TOKEN)
            if (null != authId) {
                if (null != target) {
                    launchSecurityCodeActivity()
                }
            }
        } else if (id == R.id.btn_scan_finger_print) {
            AnalyticsTracker.trackState(IfsAppState.TRACK_APPROVAL_MFA_POLL_USING_TOUCH)
            startFingerprintAuth()
        }
        super.onClick(v)
    }

    /**
     * authId and target come from the launching Intent on first creation and from the saved bundle
     * afterwards, under the same resource-string keys that onSaveInstanceState writes.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        if (savedInstanceState == null) {
            // Get caller's information passed via an Intent.
            val intent = activityIntent()
            authId = intent.getStringExtra(Utils.getStringForId(R.string.auth_id))
            target = intent.getParcelableExtra(Utils.getStringForId(R.string.target))
        } else {
            // Restore last state.
            authId = savedInstanceState.getString(Utils.getStringForId(R.string.auth_id))
            target = savedInstanceState.getParcelable(Utils.getStringForId(R.string.target))
        }

        selectedDestinationKey = null
        userNotFound = false
        rootView = getThemedInflater(inflater).inflate(R.layout.initoob_text_me_call_me_layout, null)

        // Stores the fingerprint-on string as the fingerprint state each time the view is created.
        OobEventStore.saveFingerprintState(Utils.getAppContext().resources.getString(R.string.fingerprint_on))
        return rootView
    }

    /**
     * Saves only the chosen contact's idType, which findContactInfo maps back to a ContactInfo,
     * plus the in-flight request id, the not-found flag and any unsent event.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        val destination = selectedContact
        if (destination != null) {
            outState.putString("initiate_bbo_selected_destination_key", destination.idType)
        }
        outState.putInt("current_request_id_key", requestId)
        outState.putBoolean("user_not_found_key", userNotFound)
        outState.putSerializable("initiate_oob_unsent_event_key", OobEventStore.pendingEvent())
        outState.putString(Utils.getStringForId(R.string.auth_id), authId)
        outState.putParcelable(Utils.getStringForId(R.string.target), target as Parcelable?)
    }

    /**
     * Unregisters from the event bus and marks the fragment paused, so events posted from now on
     * are parked.
     */
    override fun onPause() {
        Utils.getEventBus().unregister(this)
        resumed = false
        super.onPause()
    }

    /**
     * resumed is set before the pending event is replayed, so postEvent posts it to the bus
     * instead of parking it again.
     */
    override fun onResume() {
        Utils.getEventBus().register(this)
        resumed = true
        postEvent(OobEventStore.pendingEvent())
        super.onResume()
    }

    /**
     * Runs only when the container has a VIP token, whose idType and protocol are passed on. The
     * title is read from the host's action bar, so the host must be an ApprovalOOBActivity or the
     * cast throws. Starting from the activity sends the result for request code 500 to the
     * activity's onActivityResult.
     */
    private fun launchSecurityCodeActivity() {
        val info = getDestinationContainer()
        if (info != null) {
            val vToken = info.vipToken
            if (vToken != null) {
                val idType = vToken.idType
                val protocol = vToken.protocol

                val intent = Intent(getApplicationContext(), SecurityCodeActivity::class.java)
                val title = "${(activity as ApprovalOOBActivity).getBinding().getActionBar().getTitle()}"
                intent.putExtra(Utils.getStringForId(R.string.title_id), title)
                intent.putExtra(Utils.getStringForId(R.string.auth_id), authId)
                intent.putExtra(Utils.getStringForId(R.string.destination_id), idType)
                intent.putExtra(Utils.getStringForId(R.string.protocol), protocol)
                requireActivity().startActivityForResult(intent, 500)
            }
        }
    }

    /**
     * With fingerprint settings off and no biometric enrolled, a key-invalidated status is built
     * locally and handled without scanning. With settings on, the dialog is shown first. With
     * settings off but a biometric enrolled, authentication runs with no dialog.
     */
    private fun startFingerprintAuth() {
        if (!FingerprintSettings.get().isEnabled()) {
            if (!BiometricUtils.isBiometricEnrolled(getApplicationContext())) {
                onFingerprintStatus(FingerprintStatus(null, null, null, FingerPrintState.AUTHENTICATION_KEY_INVALIDATED, null, -1))
                return
            }
        }
        if (FingerprintSettings.get().isEnabled()) {
            fingerprintDialog = createFingerprintDialog()
            fingerprintDialog!!.show()
        }

        FingerprintManager.get().authenticate(this, getApplicationContext(), this)
    }

    /**
     * The title is the Approve or Decline string followed by a space and the lowercased type
     * label, and it stays empty when target is null. The dialog cannot be dismissed by back or an
     * outside touch, so the button is the only way to close it and cancel the scan.
     */
    private fun createFingerprintDialog(): Dialog? {
        fingerprintActive = true
        val builder = AlertDialog.Builder(ContextUtils.getThemedContext(activity))
        fingerprintDialogView = layoutInflater.inflate(R.layout.fingerprint_dialog, null)
        builder.setView(fingerprintDialogView)
        val titleSb = StringBuilder()
        target?.let {
            if (it.isMarkedForApproval()) {
                titleSb.append(Utils.getStringForId(R.string.Approve))
            } else if (it.isMarkedForDecline()) {
                titleSb.append(Utils.getStringForId(R.string.Decline))
            }
            val typeStr = ApprovalDataHelper.getTypeLabel(it.getType())?.lowercase(Locale.ROOT)
            titleSb.append(" $typeStr")
        }
        builder.setTitle(titleSb)
        builder.setPositiveButton(R.string.fingerprint_dialog_button_cancel) { dialog, id ->
            FingerprintManager.get().cancel()
            // Clear the lockout state recorded for error code 7
            if (fingerprintErrorCode == 7) {
                fingerprintErrorCode = -1
            }
            dialog.dismiss()
            fingerprintActive = false
        }

        val alert = builder.create()
        alert.setCancelable(false)
        alert.setCanceledOnTouchOutside(false)

        return alert
    }

    /**
     * When createFingerprintDialog has not inflated fingerprintDialogView, only the message is kept.
     */
    private fun setFingerprintMessage(msg: String) {
        // The TextView lookup is null-safe, so this can run before the dialog view exists.
        val textView = fingerprintDialogView?.findViewById<TextView>(R.id.fingerprint_message)
        textView?.text = msg
        fingerprintMessage = msg
    }

    /**
     * Checks isShowing so the dialog is not dismissed twice when several statuses arrive.
     */
    private fun dismissFingerprintDialog() {
        if (fingerprintDialog != null && fingerprintDialog!!.isShowing) {
            fingerprintDialog!!.dismiss()
        }
    }

    /**
     * Statuses that end the attempt dismiss the dialog. Error, help and failure statuses only
     * update its message, so the user can try again.
     */
    override fun onFingerprintStatus(status: FingerprintStatus) {
        when (status.state()) {
            FingerPrintState.VERIFICATION_SUCCESS -> {
                fingerprintActive = false
                dismissFingerprintDialog()
                // Success finishes only when the stored password is non-empty, the vault verifies
                // it against the status key, and both the user and session values are non-empty.
                // Otherwise the dialog closes and the screen stays.
                val vault = ServiceLocator.getVault(Vault::class.java)
                val pw = PreferenceUtils.getStringForKey(FingerprintKeys.passwordKey())
                if (!TextUtils.isEmpty(pw) && vault.verify(status.key(), pw)) {
                    val usr = vault.get(FingerprintKeys.userKey())
                    val sess = vault.get(FingerprintKeys.sessionKey())
                    if (usr.isNotEmpty() && sess.isNotEmpty()) {
                        // The channel passed back is 1 when a biometric is enrolled, otherwise 0.
                        if (BiometricUtils.isBiometricEnrolled(getApplicationContext())) {
                            finishWithResult(1, usr, sess)
                        } else {
                            finishWithResult(0, usr, sess)
                        }
                    }
                }
            }
            FingerPrintState.VERIFICATION_ERROR -> {
                fingerprintActive = false
                dismissFingerprintDialog()
            }
            FingerPrintState.AUTHENTICATION_ERROR -> {
                // Code 7 cancels the scan and shows the too-many-attempts message. Code 5 leaves
                // the message unchanged. Any other code shows the status's own message.
                if (status.code() == 7) {
                    fingerprintErrorCode = 7
                    FingerprintManager.get().cancel()
                    val msg = Utils.getStringForId(R.string.fingerprint_too_many_attempts)
                    setFingerprintMessage(msg)
                } else if (status.code() != 5) {
                    val msg1 = status.statusMessage
                    setFingerprintMessage(msg1)
                }
            }
            FingerPrintState.AUTHENTICATION_HELP -> {
                val msg1 = status.statusMessage
                setFingerprintMessage(msg1)
            }
            FingerPrintState.AUTHENTICATION_FAILED -> {
                val msg1 = Utils.getStringForId(R.string.fingerprint_authentication_failure)
                setFingerprintMessage(msg1)
            }
            FingerPrintState.AUTHENTICATION_KEY_INVALIDATED -> {
                // Resets the fingerprint manager, then picks the message by whether fingerprint
                // settings are still enabled.
                FingerprintManager.get().reset()
                if (FingerprintSettings.get().isEnabled()) {
                    status.setMessage(Utils.getStringForId(R.string.fingerprint_authentication_key_invalidated_new_enroll))
                } else {
                    status.setMessage(Utils.getStringForId(R.string.fingerprint_authentication_key_invalidated_none))
                }
                dismissFingerprintDialog()
            }
            FingerPrintState.SYSTEM_ERROR -> {
                fingerprintActive = false
                dismissFingerprintDialog()
                // Closes the dialog and starts a scan with the fragment's fingerprint request
                // code.
                startScan(fingerprintRequestCode)
            }
            else -> {
            }
        }
    }
}
