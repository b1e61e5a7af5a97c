/*
 * Bridges the app and RDCFramework for remote check deposits. It fills RDCParameters with
 * settings, theme and account items, shows the confirmation dialog the framework calls back into,
 * and turns framework broadcasts into global log posts. Settings and accounts are read from the
 * cached remote-deposits container in BankingDataManager and from RDCConfiguration in
 * UserConfigurationStore. Account fields that fail the checks are gathered into invalidAccounts
 * and sent as one error log. The object's state (termsAccepted, selectedAccount, inProgress and
 * the invalid-field maps) is shared by every caller, and broadcasts are only handled between
 * registerReceiver and unregisterReceiver.
 */
package com.banking.bankinglibrary.utils

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Message
import android.text.InputFilter
import android.view.LayoutInflater
import android.widget.ArrayAdapter
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.banking.bankinglibrary.R
import com.banking.bankinglibrary.adapters.RDCAccountPickerAdapter
import com.banking.bankinglibrary.branding.BrandingPalette
import com.banking.bankinglibrary.model.JSON.userConfiguration.RDCConfiguration
import com.banking.bankinglibrary.model.datacontainer.RDC.RDCAccountDetails
import com.banking.bankinglibrary.model.datacontainer.RDC.RDCGetRemoteDepositsDataContainer
import com.banking.bankinglibrary.model.request.beans.GlobalLogInfoObj
import com.banking.bankinglibrary.model.request.beans.RDCEvent
import com.banking.bankinglibrary.model.request.beans.RDCGlobalLogInfoObj
import com.google.android.material.button.MaterialButton
import accounts.AccountPickerItem
import app.text.CurrencyFormatter
import app.text.maskAccountNumber
import com.alvetec.rdcframework.api.RDCDepositConfirmation
import com.alvetec.rdcframework.api.RDCDepositContinuation
import com.alvetec.rdcframework.api.RDCFramework
import com.alvetec.rdcframework.api.RDCParameters
import com.alvetec.rdcframework.api.RDCSettings
import com.alvetec.rdcframework.model.Deposit
import com.alvetec.rdcframework.views.ThemeSettings
import styling.ButtonStyler
import com.alvetec.rdcframework.api.RDCAccountTypes
import com.alvetec.rdcframework.api.RDCDepositContinuationMethod
import com.alvetec.rdcframework.model.DepositModel
import com.alvetec.rdcframework.utility.EventManager
import config.UserConfigurationStore
import data.BankingDataManager
import logging.AppLog

object RDCWrapper : RDCDepositConfirmation {

    /**
     * Only the length is checked, after a null or blank guard: any 32-character string passes, and
     * 31 or 33 characters fail.
     */
    private fun isValidMac(mac: String?): Boolean = !mac.isNullOrBlank() && mac.length == 32

    /**
     * Only the length is checked, so any 9 characters pass, whether or not they are digits.
     */
    private fun isValidRoutingNumber(routingNumber: String?): Boolean = !routingNumber.isNullOrBlank() && routingNumber.length == 9

    /**
     * RDCFramework calls this once createFragment has registered this object, and completion must
     * receive exactly one continuation. The dialog is not cancelable, so only its two buttons can
     * close it, and each calls completion first.
     */
    override fun confirm(activity: Activity, deposit: Deposit, completion: (RDCDepositContinuation) -> Unit) {
        val builder = AlertDialog.Builder(activity)

        // When the memo is disabled, no view is set and the dialog shows only the title, message
        // and buttons.
        val memoField: AppCompatEditText? = if (isMemoEnabled()) {
            val pinInputView = LayoutInflater.from(activity).inflate(R.layout.dialog_deposit_submit, null)

            val editTextPin = pinInputView.findViewById<AppCompatEditText>(R.id.editMemo).apply {
                // Rejects input that contains surrogate characters or other symbols (e.g. emoji)
                filters = filters + InputFilter { source, start, end, dest, dstart, dend ->
                    for (c in source!!) {
                        // Returning "" drops the whole inserted range if any one char matches, and
                        // null keeps it as typed. So pasting "Rent" followed by an emoji inserts
                        // nothing, because the emoji's surrogate chars match.
                        when (Character.getType(c)) {
                            Character.SURROGATE.toInt(),
                            Character.OTHER_SYMBOL.toInt() -> return@InputFilter ""
                        }
                    }
                    null
                }
            }
            builder.setView(pinInputView)
            editTextPin
        } else null
        builder.setTitle(Utils.getString(R.string.alvetec_deposit_popup_title))
            .setMessage(
                "${Utils.getString(R.string.alvetec_deposit_popup_total_amount)}: ${CurrencyFormatter.formatAmount(String.format(java.util.Locale.US, "%.2f", deposit.amount))}"
                        + "\n\n${Utils.getString(R.string.alvetec_deposit_popup_number_of_items)}: ${deposit.itemCount}"
            )
            .setCancelable(false)
            .setPositiveButton(R.string.p2p_submit) { dialog, which ->
                // Only ASCII characters are sent as the memo
                val memo =
                    memoField?.text?.toString()?.filter { c -> c.code in 0..127 }
                // Chars above code 127 are removed rather than rejected, so "Café" is sent as
                // "Caf". A missing memo field is sent as "".
                completion(
                    RDCDepositContinuation(
                        RDCDepositContinuationMethod.ACCEPT,
                        null,
                        null,
                        memo ?: "",
                        false
                    )
                )
                dialog.cancel()
            }
            .setNegativeButton(R.string.alvetec_deposit_popup_go_back_button) { dialog, which ->
                completion(
                    RDCDepositContinuation(
                        RDCDepositContinuationMethod.DENY,
                        "DENY",
                        "Denied description",
                        null,
                        false
                    )
                )
                dialog.cancel()
            }

        val dialog = builder.create()
        dialog.show()
    }

    /**
     * Logged through logGlobalLog with an error log object, so the post result only reaches the
     * debug log.
     */
    fun reportError(message: String) {
        logGlobalLog(buildErrorLog(message))
    }

    fun release() {
        RDCFramework.release()
    }

    /**
     * Settings, default tab and theme are written into rdcParameters before it is handed to
     * RDCFramework. The adapter class and this confirmation handler are set only after a fragment
     * comes back. If anything throws, the cached container is reported with its account numbers
     * masked and null is returned, leaving the caller without a fragment.
     */
    fun createFragment(rdcParameters: RDCParameters): Fragment? {
        return try {
            configureSettings(rdcParameters.settings)

            rdcParameters.defaultTab = defaultTab

            applyUiTheme(rdcParameters.theme)

            RDCFramework.createFragment(
                Utils.getApplicationContext(),
                rdcParameters
            ).also {
                RDCFramework.setAccountAdapterClass(RDCAccountPickerAdapter::class.java as Class<ArrayAdapter<AccountPickerItem>>)
                RDCFramework.setDepositConfirmation(this)
            }
        } catch (e: Exception) {
            reportWithMaskedNumbers(
                "Alvetec Fragment initialization failed",
                BankingDataManager.getInstance().getRemoteDepositsDataContainer()
            )

            AppLog.error("${"Alvetec Fragment initialization failed"} ${e.message}")
            null
        }
    }

    /**
     * The title and the flags below are set on every call. Only testMode and serverURL depend on
     * whether additional info exists.
     */
    private fun configureSettings(rdcSettings: RDCSettings) {
        val additionalInfo = getAdditionalInfoMap()

        rdcSettings.title = Utils.getApplicationContext().resources.getString(R.string.RDC_tab_title_deposit)

        additionalInfo?.let {
            // Only a case-insensitive "true" turns test mode on. A missing key, "yes" or "1" gives
            // false, and a missing serverURL becomes "".
            rdcSettings.testMode = it["testMode"]?.equals("true", ignoreCase = true) ?: false
            rdcSettings.serverURL = it["serverURL"] ?: ""
        } ?: run {
            applySettingsDefaults(rdcSettings)
        }

        // Multi-check defaults to off, so without a configured toggle the framework runs in
        // single-check mode.
        rdcSettings.singleCheck = !isMultiCheckEnabled()

        rdcSettings.promptHidden = false

        rdcSettings.depositLimitHideable = true

        rdcSettings.unknownStatusShown = true

        rdcSettings.depositLimitAlwaysShown = true

        rdcSettings.tutorialEnabled = isTutorialEnabled()
    }

    private fun applySettingsDefaults(settings: RDCSettings) {
        settings.testMode = false
        settings.serverURL = ""
    }

    /**
     * Text and inactive colors are all plain black. Header, button, accent and highlight share the
     * secondary brand color, and links use the accent color.
     */
    private fun applyUiTheme(uiSchema: ThemeSettings) {
        uiSchema.iconsVisible = true
        uiSchema.buttonIconsEnabled = true

        uiSchema.themeRes = R.style.applicationTheme

        uiSchema.primaryColor = BrandingPalette.mfaPrimaryColor()

        val defaultTextColor = Color.BLACK
        uiSchema.primaryTextColor = defaultTextColor
        uiSchema.secondaryTextColor = defaultTextColor
        uiSchema.cardTextColor = defaultTextColor

        uiSchema.headerColor = BrandingPalette.secondaryBrandColor()
        uiSchema.buttonColor = BrandingPalette.secondaryBrandColor()
        uiSchema.accentColor = BrandingPalette.secondaryBrandColor()
        uiSchema.inactiveColor = defaultTextColor

        uiSchema.highlightColor = BrandingPalette.secondaryBrandColor()
        uiSchema.linkColor = BrandingPalette.accentColor()

        uiSchema.disabledColor = Utils.getApplicationContext().getColor(R.color.popup_over_tint_grey)

        // The regulatory logo and its description are set only when the FDIC flag is on for the
        // RDC page, and are otherwise left as the framework has them.
        if (AccessibilityHelper.isFdicEnabled(FdicPages.RDC.toString())) {
            uiSchema.regulatoryImageRes = R.drawable.fdic_logo
            uiSchema.regulatoryDescription = Utils.getString(R.string.fdic_content_description)
        }

        uiSchema.buttonStyler = buttonStyler
    }

    /**
     * Filled and outlined buttons get the same primary background, on-primary text and icon tint.
     */
    private val buttonStyler =
        object : ButtonStyler {

            override fun styleFilled(
                context: Context,
                button: MaterialButton
            ) {
                applyStyle(button)
            }

            override fun styleOutlined(
                context: Context,
                button: MaterialButton
            ) {
                applyStyle(button)
            }

            private fun applyStyle(button: MaterialButton) {
                button.setTextColor(BrandingPalette.mfaOnPrimaryColor())

                button.setBackgroundColor(
                    BrandingPalette.mfaPrimaryColor()
                )

                button.setIconTint(
                    buildIconTintList()
                )
            }
        }

    /**
     * A single empty state set matches every view state, so the icon keeps the same on-primary
     * color when pressed, disabled or focused.
     */
    fun buildIconTintList(): ColorStateList =
        ColorStateList(
            arrayOf(IntArray(0)),
            intArrayOf(
                BrandingPalette.mfaOnPrimaryColor()
            )
        )

    /**
     * Read later by handleCommitBroadcast to look up the account-type code for the deposit log.
     */
    fun setSelectedAccount(rdcAccountDetails: RDCAccountDetails) {
        selectedAccount = rdcAccountDetails
    }

    fun setInProgress(inProgress: Boolean) {
        RDCWrapper.inProgress = inProgress
    }

    fun isInProgress(): Boolean = inProgress

    /**
     * Appends one AccountPickerItem per container account to rdcParams.accounts, including
     * accounts with bad fields, which are only reported. invalidAccounts is cleared first so the
     * report covers this call alone, but rdcParams.accounts is not cleared. Any exception ends the
     * loop: items added so far stay, the container is reported with masked numbers, and the
     * invalid-account report is skipped.
     */
    fun buildAccountParams(
        rdcParams: RDCParameters,
        rdcServiceAccountsData: RDCGetRemoteDepositsDataContainer
    ) {
        try {
            invalidAccounts.clear()

            val rdcAccountMap = getRdcAccountMap()

            val userName = rdcServiceAccountsData.fullName ?: ""
            val email = rdcServiceAccountsData.userEmail ?: ""
            // The member number is normalized once, but it is checked per account below, so an
            // empty member number is recorded in every account's invalid map.
            val memberId = normalizeValue(rdcServiceAccountsData.memberNumber)
            rdcServiceAccountsData.accounts?.forEach { account ->
                invalidFields = HashMap()

                val item = AccountPickerItem()

                item.userName = userName
                item.email = email

                memberId.putIfStringEmpty("member", rdcServiceAccountsData.memberNumber)
                item.member = memberId

                // Without additional info, requestor, routing, timestamp and session are neither
                // set on the item nor checked.
                getAdditionalInfoMap()?.let { k ->
                    val requesterId = normalizeValue(k["requestor"])
                    requesterId.putIfStringEmpty("requestor", k["requestor"])
                    item.requestor = requesterId

                    val routingNumber = normalizeValue(k["routingNumber"])
                    if (!isValidRoutingNumber(routingNumber)) {
                        invalidFields["routing"] = k["routingNumber"]
                    }
                    item.routing = routingNumber

                    val timestamp = parseTimestamp(k["timestamp"])
                    // A missing or non-numeric value parses to 0, and so does a literal "0", so
                    // all three are recorded as invalid.
                    if (timestamp == 0L) {
                        invalidFields["timestamp"] = k["timestamp"]
                    }
                    item.timestamp = timestamp

                    val sessionId = normalizeValue(k["session"])
                    sessionId.putIfStringEmpty("session", k["session"])
                    item.session = sessionId
                }

                val accountNumber = normalizeValue(account.number)
                // The invalid map holds the masked number, never the raw one, even though the item
                // gets the raw number.
                accountNumber.putIfStringEmpty("account", maskAccountNumber(account.number))
                item.accountNumber = accountNumber

                // The type comes from the configured account map. A value that is not a Short
                // makes toShort throw, which lands in the catch below and ends the mapping.
                item.accountType = resolveAccountType(account, rdcAccountMap)

                val title = account.name ?: ""
                item.title = title

                item.profile = account.profile

                val mac = normalizeValue(account.mac)

                if (!isValidMac(mac)) {
                    invalidFields["MAC"] = account.mac
                }
                item.mac = mac

                // The name and masked number are added only to maps that already hold a bad field,
                // so valid accounts leave no entry.
                if (invalidFields.isNotEmpty()) {
                    invalidFields["accountName"] = account.name
                    invalidFields["account"] = maskAccountNumber(account.number)
                    invalidAccounts.add(invalidFields)
                }
                rdcParams.accounts.add(item)
            }
        } catch (e: Exception) {
            AppLog.error("RDC Accounts mapping failed" + " - " + e)

            val errorMessage = e.message ?: "RDC Accounts mapping failed"

            reportWithMaskedNumbers(errorMessage, rdcServiceAccountsData)
            return
        }

        if (invalidAccounts.isNotEmpty()) {
            AppLog.error("Invalid Accounts: $invalidAccounts")
            reportError(invalidAccounts.toString())
        }
    }

    /**
     * Reports [message] with the container's text. Its account numbers are masked in place for the
     * report, so any number in that text is masked, and put back after it: the container is the
     * cached one that later mapping and deposits read.
     */
    private fun reportWithMaskedNumbers(message: String, data: RDCGetRemoteDepositsDataContainer?) {
        val accounts = data?.accounts.orEmpty()
        // The numbers are captured in list order, so the zip below gives each account back its own
        // number.
        val originalNumbers = accounts.map { it.number }
        accounts.forEach { it.number = maskAccountNumber(it.number) }
        reportError("$message - $data")
        accounts.zip(originalNumbers).forEach { (account, number) -> account.number = number }
    }

    fun resolveAccountType(
        account: RDCAccountDetails,
        rdcAccountMap: Map<String, String>?
    ): RDCAccountTypes {
        // A missing map, an unmapped type or a null type falls back to -1 before
        // RDCAccountTypes.fromId is called.
        val cmaType: Short = rdcAccountMap?.get(account.type)?.toShort() ?: -1

        AppLog.info("Account Map: $rdcAccountMap")

        return RDCAccountTypes.fromId(cmaType).also {
            AppLog.info(
                "CMA Account Type: $cmaType & " +
                        "Alvetec Account Type: $it - ${it.id}"
            )
        }
    }

    /**
     * Records value under key in the current invalidFields only when the receiver string is empty,
     * so it must run after invalidFields is reset for the account.
     */
    private fun String.putIfStringEmpty(key: String, value: String?) {
        if (isEmpty()) {
            invalidFields[key] = value
        }
    }

    /**
     * Null, "" and whitespace such as "  " all become "". Any other value is kept as is, without
     * trimming.
     */
    private fun normalizeValue(value: String?): String = when {
        value == null || value.isBlank() -> ""
        else -> value
    }

    private fun parseTimestamp(value: String?): Long =
        value?.toLongOrNull() ?: 0L

    /**
     * Rebuilt on each buildAccountParams call and reported as one error message through its
     * toString.
     */
    private var invalidAccounts = mutableListOf<MutableMap<String, String?>>()

    private var invalidFields = mutableMapOf<String, String?>()

    /**
     * Null when the container, its additional info or its entry list is missing. With duplicate
     * keys, associate keeps the last entry's value.
     */
    private fun getAdditionalInfoMap(): Map<String, String>? =
        BankingDataManager.getInstance().getRemoteDepositsDataContainer()?.additionalInfo
            ?.entryList
            ?.associate { it.key to it.value }

    private fun getRdcAccountMap(): Map<String, String>? =
        UserConfigurationStore.get(RDCConfiguration::class.java).accountMap?.alvetec?.rdcAccountMap

    fun setTermsAccepted(accepted: Boolean) {
        termsAccepted = accepted
    }

    fun isTermsAccepted(): Boolean = termsAccepted

    private fun isMultiCheckEnabled(): Boolean {
        val config = UserConfigurationStore.get(RDCConfiguration::class.java)

        val toggleValue = config?.isMultiCheckEnabled

        return toggleValue ?: false
    }

    /**
     * The tutorial and the memo field default to on when the configuration or its toggle is null,
     * unlike multi-check, which defaults to off.
     */
    private fun isTutorialEnabled(): Boolean {
        val config = UserConfigurationStore.get(RDCConfiguration::class.java)

        val toggleValue = config?.isCheckDepositTutorialEnabled

        return toggleValue ?: true
    }

    private fun isMemoEnabled(): Boolean {
        val config = UserConfigurationStore.get(RDCConfiguration::class.java)

        val toggleValue = config?.isMemoEnabled

        return toggleValue ?: true
    }

    /**
     * Must be paired with registerReceiver on the same context. The receiver is a single instance,
     * so unregistering here undoes that registration.
     */
    fun unregisterReceiver(context: Context) {
        context.unregisterReceiver(eventReceiver)
    }

    private var defaultTab = -1

    /**
     * Set by the terms-accept user event and cleared once the registration log is posted, so the
     * registration log is posted only once per acceptance.
     */
    private var termsAccepted = false

    private var inProgress = false

    private var selectedAccount: RDCAccountDetails? = null

    private val eventReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            intent?.let {
                // Actions not in the filter below never arrive, and unmatched actions are ignored.
                when (it.action) {
                    "com.alvetec.deposit.CommitComplete" -> {
                        RDCWrapper.handleCommitBroadcast(it)
                    }

                    "com.alvetec.deposit.RegQueryComplete" -> {

                        // The registration event is logged only when terms were accepted in this
                        // session and the model now reports REGISTERED. Any non-registered status
                        // is logged as an account-status log with the enum name lowercased.
                        // REGISTERED without a prior acceptance logs nothing.
                        if (RDCWrapper.isTermsAccepted() &&
                            DepositModel.getInstance().registrationStatus == DepositModel.RDCRegistrationStatus.REGISTERED
                        ) {
                            RDCWrapper.setTermsAccepted(false)

                            RDCWrapper.logGlobalLog(
                                RDCWrapper.buildEventLog(
                                    eventId = "rdcregistration",
                                    rdcEvent = RDCEvent(
                                        depositType = "alvetec"
                                    )
                                )
                            )
                        } else if (DepositModel.getInstance().registrationStatus != DepositModel.RDCRegistrationStatus.REGISTERED) {

                            val status = DepositModel.getInstance().registrationStatus.name.lowercase()

                            RDCWrapper.logGlobalLog(
                                RDCWrapper.buildAccountStatusLog(
                                    eventId = "rdcregistration",
                                    rdcEvent = RDCEvent(
                                        depositType = "alvetec",
                                        status = status
                                    )
                                )
                            )
                        }
                    }

                    "com.alvetec.deposit.UserEventNotification" -> {
                        val eventType = Utils.getSerializableExtraCompat(
                            "eventType",
                            EventManager.RDCUserEvents::class.java,
                            it
                        )

                        AppLog.info("RDCWrapper: received user event broadcast with eventId = ${eventType?.eventId}")

                        // Other user events are only written to the info log.
                        if (eventType == EventManager.RDCUserEvents.viewTermsAccept) {
                            RDCWrapper.setTermsAccepted(true)
                        }
                    }
                }
            }
        }
    }

    /**
     * The accounts cache is invalidated and no-cache is turned on for the account-details
     * container before the deposit is logged.
     */
    private fun handleCommitBroadcast(intent: Intent) {
        Utils.invalidateAccountsCache()

        AccountLookup.getAccountDetailsDataContainer()?.setNoCacheEnabled(true)

        val depositAccount = intent.getStringExtra("depositAccount")
        // Missing extras give NaN for the amount, 0 for the id and null for the account and
        // disposition, and these defaults go into the log unchanged.
        val depositAmount = intent.getDoubleExtra("depositAmount", Double.NaN)
        val depositDisposition = normalizeDepositStatus(intent.getStringExtra("depositDisposition"))
        val depositId = intent.getLongExtra("depositId", 0L)

        AppLog.info("RDCWrapper: received deposit commit broadcast with depositId=$depositId, depositDisposition=$depositDisposition, depositAccount=$depositAccount, depositAmount=$depositAmount")

        // Null when no account was selected. "-1" when there is no account map or no entry for the
        // selected account's type.
        val accountCode = selectedAccount?.let {
            getRdcAccountMap()?.get(it.type) ?: "-1"
        }

        logGlobalLog(
            glInfoObj = buildEventLog(
                eventId = "rdcdeposit",
                rdcEvent = RDCEvent(
                    amount = depositAmount,
                    depositType = "alvetec",
                    accountNumber = depositAccount,
                    accountType = accountCode,
                    mobileDepositServiceCode = depositId.toString(),
                    depositStatusResult = depositDisposition,
                    status = depositDisposition
                )
            )
        )
    }

    private fun normalizeDepositStatus(depositStatus: String?): String? {
        if (depositStatus == null) return null

        // Only the exact text "Held for Review" maps to "HELD_FOR_REVIEW". Other values are
        // uppercased as they stand, so "Accepted" becomes "ACCEPTED" and "held for review" becomes
        // "HELD FOR REVIEW".
        return if (depositStatus.equals("Held for Review", ignoreCase = false)) {
            "HELD_FOR_REVIEW"
        } else {
            depositStatus.uppercase()
        }
    }

    /**
     * Not exported, so only broadcasts sent from within this app reach the receiver.
     */
    fun registerReceiver(context: Context) {
        val filter = IntentFilter().apply {
            addAction("com.alvetec.deposit.RegQueryComplete")
            addAction("com.alvetec.deposit.CommitComplete")
            addAction("com.alvetec.deposit.UserEventNotification")
        }

        ContextCompat.registerReceiver(
            context,
            eventReceiver,
            filter,
            ContextCompat.RECEIVER_NOT_EXPORTED
        )
    }

    fun launchRdc(context: Context) {
        RDCFramework.launch(context, null)
    }

    /**
     * Posting is asynchronous through Utils.postGlobalLog. The callback only writes the outcome to
     * the debug log, so a failed post is never retried.
     */
    private fun logGlobalLog(glInfoObj: GlobalLogInfoObj) {
        Utils.postGlobalLog(glInfoObj) { msg ->
            logGlobalLogResult(glInfoObj, msg)
        }
    }

    private fun logGlobalLogResult(glInfoObj: GlobalLogInfoObj, message: Message) {
        // arg1 of 2002 reports a successfully posted global log
        if (message.arg1 == 2002) {
            AppLog.debug("Successfully logged the Global Log: Event ID - ${glInfoObj.featureName}")
        } else {
            AppLog.debug("Failed to log the Global Log: Event ID - ${glInfoObj.featureName}")
        }
    }

    /**
     * Always marked unsuccessful. The account's number is masked and its title is added to the
     * message only when DepositModel has a selected account.
     */
    fun buildAccountStatusLog(
        eventId: String,
        rdcEvent: RDCEvent
    ): RDCGlobalLogInfoObj {
        val account = DepositModel.getInstance()
            .selectedAccount
            .value

        return RDCGlobalLogInfoObj(
            rdcEvent
        ).apply {
            setFeatureName("RDC Account Status Event")
            setEventId(eventId)
            setSuccess(false)

            account?.let {
                setMessage(
                    "account:${maskAccountNumber(it.accountNumber)}, " +
                            "accountTitle:${it.title}"
                )
            }
        }
    }

    /**
     * Always marked successful, with the event id given by the caller and the RDC event details
     * carried in rdcEvent.
     */
    fun buildEventLog(
        eventId: String,
        rdcEvent: RDCEvent
    ): RDCGlobalLogInfoObj =
        RDCGlobalLogInfoObj(
            rdcEvent
        ).apply {
            setFeatureName("RDC Event")
            setEventId(eventId)
            setSuccess(true)
        }

    /**
     * Every error report uses the same event id and feature name, and the text passed in becomes
     * the message.
     */
    private fun buildErrorLog(msg: String): GlobalLogInfoObj {
        return GlobalLogInfoObj().apply {
            setSuccess(true)
            setEventId("singleSignonRDCAlvetec")
            setFeatureName("RDC Alvetec Error")
            setMessage(msg)
        }
    }
}
