package com.banking.bankinglibrary.webinterface

import android.content.Intent
import android.text.TextUtils
import android.webkit.JavascriptInterface
import android.webkit.ValueCallback
import android.webkit.WebView
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.entrust.digitalcard.shared.devicewallet.DeviceWalletStatus
import com.squareup.moshi.Moshi
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import logging.AppLog
import mockwallet.MockWalletIntents
import base.BaseFragment2
import wallet.DeviceWallet
import com.banking.bankinglibrary.webinterface.PushOpaqueDataProvider
import wallet.WalletManager
import walletcore.DeviceWalletSettings
import walletcore.PushCallback
import walletcore.ResultCallback

/**
 * Handles all interaction with Entrust SDK
 */
class EntrustCardProvisioningJSInterface(
    private val fragment: BaseFragment2,
    private val webView: WebView,
) : CardProvisioningWebInterface {

    // List of all available wallets
    private var deviceWallets: List<DeviceWallet> = emptyList()
    private lateinit var walletManager: WalletManager

    companion object {
        val cardLiveData = MutableLiveData<String>()

        val moshi: Moshi = Moshi.Builder().build()
    }

    /**
     * Check if the selected card is already added to the wallet
     */
    @JavascriptInterface
    override fun containsCard(cardDigits: String) {
        AppLog.logger.info("CARDS UI/JS layer checking containsCard() for Card: $cardDigits")
        if (TextUtils.isEmpty(cardDigits)) {
            val errMsg = "CARDS UI/JS layer calling containsCard() with cardDigits as null or empty."
            sendError("NA", 3005, errMsg)
            return
        }

        // determineCardMembership loops through and checks the list of all wallets supported
        // using canPushCard()
        fragment.lifecycleScope.launch(Dispatchers.IO) {
            val list = determineCardMembership(cardDigits)

            AppLog.logger.info("For the card digits $cardDigits Determine CardMembership $list.")
            val jsonList = moshi.adapter(List::class.java).toJson(list)

            // call back the UI
            callJavascript("containsCardComplete", jsonList)
        }
    }

    /**
     * Initialize the SDK and get the list of available wallets
     */
    @JavascriptInterface
    override fun initialize() {
        AppLog.logger.debug("CARDS UI/JS layer is Initializing, hash = %d", hashCode())

        // Device Wallet configuration
        configureEnvironment(DeviceWalletEnvironment.Prod)
        walletManager = WalletManager.create(fragment.requireActivity())

        // check the availability of wallets asynchronously
        fragment.lifecycleScope.launch(Dispatchers.IO) {
            deviceWallets = loadWallets() ?: emptyList()
            val walletsNames = deviceWallets.map { it.walletName }
            val json = moshi.adapter(List::class.java).toJson(walletsNames)
            AppLog.logger.info("Wallet JSON: $json")
            callJavascript("initializationComplete", json)
        }
    }

    /**
     * Execute javascript on UI callback
     */
    fun callJavascript(functionName: String, jsonParam: String, callback: ValueCallback<String>? = null) {
        webView.post {
            // Escape the parameter so it stays inside the single-quoted JavaScript string
            val escapedParam = jsonParam.replace("\\", "\\\\").replace("'", "\\'")
            webView.evaluateJavascript("$functionName('$escapedParam');", callback)
        }
    }

    /**
     * Get push provisioning opaque data from Cards layer
     * Complete push card flow by either handing successful result to SDK or reporting failure
     */
    @JavascriptInterface
    override fun pushCard(cardDigits: String, walletName: String?) {
        AppLog.logger.info("CARDS UI/JS layer calling pushCard() to add card $cardDigits using $walletName")
        if (TextUtils.isEmpty(cardDigits)) {
            val errMsg = "CARDS UI/JS layer calling pushCard() with cardDigits as null or empty."
            sendError("NA", 3006, errMsg)
            return
        }
        if (TextUtils.isEmpty(walletName)) {
            val errMsg = "CARDS UI/JS layer calling pushCard() with walletName as null or empty."
            sendError(cardDigits, 3007, errMsg)
            return
        }

        val deviceWallet = deviceWallets.firstOrNull { it.walletName == walletName } ?: run {
            val errMsg = "CARDS UI/JS layer calling pushCard() with walletName $walletName not found in available wallets."
            sendError(cardDigits, 3007, errMsg)
            return
        }
        when (deviceWallet.status) {
            DeviceWalletStatus.Active -> {
                val pushOpaqueDataProvider = object : PushOpaqueDataProvider {
                    override fun generatePushOpaqueData(walletId: String, consumer: (String) -> Unit) {
                        fragment.lifecycleScope.launch(Dispatchers.Main) {
                            AppLog.logger.info("\n MOBILE Native layer sets up cardLiveData observer")

                            // Cards/UI layer notifies on completion, JS interface handles consumer to send to SDK
                            // Ensure that the card live data is observed only once.
                            if (!cardLiveData.hasObservers()) {
                                cardLiveData.observe(fragment.viewLifecycleOwner, createObserver(cardDigits, consumer))
                            }
                        }
                    }
                }

                val pushCardCallback = object : ResultCallback<Unit> {
                    override fun onSuccess(result: Unit) {
                        AppLog.logger.info("MOBILE Native layer receives card was added successfully in the wallet.")

                        // Device wallet has successfully added the card, remove the reference from the callback
                        resetPushCallback(null)
                    }

                    override fun onError(error: Throwable) {
                        val errMsg = "MOBILE Native layer receives error from device wallet while pushing card."
                        AppLog.logger.info(errMsg)
                        sendError(cardDigits, 3002, errMsg)
                    }
                }

                // check eligibility with canPushCard()
                // if false, send an error
                // then push card
                fragment.lifecycleScope.launch(Dispatchers.IO) {

                    val eligible = canPushCard(cardDigits, deviceWallet)
                    if (!eligible) {
                        val errMsg = "MOBILE Native layer receives rejection to add card $cardDigits in wallet ${deviceWallet.walletName} by deviceWallet.canPushCard()."
                        AppLog.logger.warn(errMsg)
                        sendError(cardDigits, 3001, errMsg)
                        cancel()
                        return@launch
                    }

                    try {
                        // the pushOpaqueDataProvider has been set up above, before pushing the card
                        AppLog.logger.info("MOBILE Native layer pushing card to SDK to get it added in the wallet.")
                        deviceWallet.pushCard(
                            fragment.requireActivity(), walletName ?: "", cardDigits, pushOpaqueDataProvider, pushCardCallback
                        )
                        resetPushCallback(null)
                    } catch (e: Exception) {
                        AppLog.logger.info("MOBILE Native layer gets exception while pushing card to SDK to get it added in the wallet.")
                        sendError(cardDigits, 3002, e.message)
                    }
                }
            }

            DeviceWalletStatus.NotSupported, DeviceWalletStatus.NotConfigured -> {
                sendWalletError(cardDigits, deviceWallet)
            }

            else -> {
                sendWalletError(cardDigits, deviceWallet)
            }
        }
    }

    /**
     * Helper method to receive eligibility status. Reports the wallet's answer; an error
     * response is handled explicitly
     */
    private suspend fun canPushCard(lastDigits: String, deviceWallet: DeviceWallet): Boolean {
        return suspendCoroutine { continuation ->
            deviceWallet.checkEligibility(lastDigits, EligibilityCallback(lastDigits, continuation, this))
        }
    }

    /**
     * Class to receive from Entrust the eligibility status
     */
    class EligibilityCallback(
        val lastDigits: String,
        val continuation: Continuation<Boolean>,
        private val jsInterface: EntrustCardProvisioningJSInterface
    ) : ResultCallback<Boolean> {

        override fun onSuccess(isEligible: Boolean) {
            AppLog.logger.info("MOBILE Native layer receives card $lastDigits eligibility $isEligible in device wallet.")
            continuation.resume(isEligible)
        }

        override fun onError(error: Throwable) {
            continuation.resume(true)

            val errMsg = "MOBILE Native layer receives no eligibility from device wallet for card $lastDigits."
            AppLog.logger.info(errMsg)
            jsInterface.sendError(lastDigits, 3001, errMsg)
        }
    }

    /**
     * Handle Cards UI layer call back that caused consumer of the LiveData to emit the result
     */
    fun createObserver(cardDigits: String, consumer: (String) -> Unit): Observer<String> {
        return Observer<String> { cardOpaqueData ->
            fragment.lifecycleScope.launch(Dispatchers.IO) {
                AppLog.logger.info("Inside observer, received card opaque data: $cardOpaqueData")
                if (!TextUtils.isEmpty(cardOpaqueData)) { // push card
                    try {
                        // Pass our data back to SDK
                        AppLog.logger.debug("Before call to consumer")
                        consumer(cardOpaqueData)
                        AppLog.logger.debug("After call to consumer")
                    } catch (e: Exception) {
                        AppLog.logger.error(e, "MOBILE Native layer gets Exception thrown by consumer")
                        sendError(cardDigits, 3003, e.message)
                    }
                    removeCardLiveDataObserver()
                }
            }
        }
    }

    /**
     * Receive the card opaque data from the Cards UI layer and hand it to the card LiveData
     */
    @JavascriptInterface
    override fun returnCardOpaqueData(cardOpaqueData: String?) {
        AppLog.logger.info("CARDS UI/JS layer calling returnCardOpaqueData: $cardOpaqueData")
        cardOpaqueData?.let {
            cardLiveData.postValue(it)
        }
        if (TextUtils.isEmpty(cardOpaqueData)) {
            AppLog.logger.info("CARDS UI/JS layer returning data as $cardOpaqueData value")
            removeCardLiveDataObserver()
            val errMsg = "MOBILE Native layer receives card data as $cardOpaqueData from Cards/UI layer."
            sendError("", 3004, errMsg)
        }
    }

    /**
     * Check all wallets to determine a list of membership for the card
     */
    private suspend fun determineCardMembership(cardDigits: String): List<CardMembership> {
        return deviceWallets.map { wallet ->
            CardMembership(wallet.walletName, !canPushCard(cardDigits, wallet))
        }
    }

    /**
     * Check all wallets supported by device
     */
    private suspend fun loadWallets(): List<DeviceWallet>? {
        AppLog.logger.info("===== Native layer checking SDK to get the list of wallets on the device and getWallet() is called.")
        return suspendCoroutine { continuation ->
            walletManager.getWallets(WalletListCallback(continuation, this))
        }
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        AppLog.logger.info("MOBILE Native layer onEntrustActivityResult requestCode: $requestCode, resultCode: $resultCode .")
        // Logging device wallet activity result
    }

    /**
     * Mock Wallet access
     */
    @JavascriptInterface
    override fun viewMockWallet() {
        // to view your cards specifically added to the mock wallet
        if (DeviceWalletSettings.isMockWalletEnabled()) {
            val mockWalletIntent = MockWalletIntents.create(fragment.requireContext())
            fragment.startActivity(mockWalletIntent)
        }
    }

    /**
     * Class to receive all wallets supported by device
     */
    class WalletListCallback(
        private val continuation: Continuation<List<DeviceWallet>>, private val jsInterface: EntrustCardProvisioningJSInterface
    ) : ResultCallback<List<DeviceWallet>> {

        override fun onSuccess(result: List<DeviceWallet>) {

            jsInterface.deviceWallets = result

            AppLog.logger.debug("checkWalletAvailability - {onSuccess}")
            continuation.resume(result)
        }

        override fun onError(error: Throwable) {
            AppLog.logger.warn("checkWalletAvailability - {onError}: ${error.message}")
            continuation.resume(emptyList())
        }
    }

    /**
     * Handle sending error data to Cards UI layer.
     */
    private fun sendWalletError(lastDigits: String, deviceWallet: DeviceWallet) {
        val errorParams = ErrorParams(lastDigits, deviceWallet)
        // Convert params data class to JSON to pass to Cards UI layer
        val jsonParam = moshi.adapter(ErrorParams::class.java).toJson(errorParams)
        AppLog.logger.info("Device Wallet Error sent to JS without separate code with message: $jsonParam")
        // Send the error to the Cards UI layer
        callJavascript("error", moshi.adapter(ErrorParams::class.java).toJson(errorParams))
    }

    private fun removeCardLiveDataObserver() {
        // function to stop observing the livedata
        fragment.lifecycleScope.launch(Dispatchers.Main) {
            AppLog.logger.debug("remove CardLiveData Observers")
            cardLiveData.removeObservers(fragment.viewLifecycleOwner)
            cardLiveData.value = ""
        }
    }

    private fun sendError(lastDigits: String, code: Int?, message: String?) {
        val errorParams = ErrorParams(lastDigits, code, message)
        AppLog.logger.info("Error sent to JS WITH Code $code with message: ${message}")
        // Convert params data class to JSON to pass to Cards UI layer
        val jsonParam = moshi.adapter(ErrorParams::class.java).toJson(errorParams)
        // Send the error to the Cards UI layer
        callJavascript("error", jsonParam)
    }

    private fun configureEnvironment(deviceWalletEnvironment: DeviceWalletEnvironment) {
        when (deviceWalletEnvironment) {
            DeviceWalletEnvironment.Demo -> {}
            DeviceWalletEnvironment.Sandbox -> {}
            DeviceWalletEnvironment.Prod -> {
                AppLog.logger.info("===== Native layer setting Entrust Prod Environment")
                DeviceWalletSettings.setDemoEnabled(false)
                DeviceWalletSettings.setSandboxEnabled(false)
                DeviceWalletSettings.setProdEnabled(true)
            }
        }
    }

    private fun resetPushCallback(callback: PushCallback?) {
    }
}
