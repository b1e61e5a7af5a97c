/*
 * Shows a disclosure page in a WebView and lets the user accept it to go on to profile switching.
 * The page URL comes from the FI configuration, and the WebView client shows and hides progress
 * around each page load. The client enables the accept button only when a page finishes without
 * "404" in its title; otherwise it raises an alert. Accepting starts SettingsActivity and closes
 * this screen. Alert confirmations arrive over the event bus, which this fragment joins only
 * between onResume and onPause.
 */
package com.banking.bankinglibrary.activities.fragment

import android.Manifest
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast

import routing.CryptoTradeRouter

import com.banking.bankinglibrary.R
import com.banking.bankinglibrary.activities.SettingsActivity
import com.banking.bankinglibrary.analytics.IfsAppEvent
import com.banking.bankinglibrary.components.IFSButton
import com.banking.bankinglibrary.controller.IFSActivityController
import com.banking.bankinglibrary.events.DialogConfirmationEvent
import com.banking.bankinglibrary.model.JSON.fiConfiguration.FISpecificConfiguration
import com.banking.bankinglibrary.utils.ContextUtils
import com.banking.bankinglibrary.utils.PermissionUtils
import com.banking.bankinglibrary.utils.Utils

import dagger.hilt.android.AndroidEntryPoint

import databinding.ProfileSwitchingDisclosureBinding

import javax.inject.Inject

import config.ServiceLocator
import tracking.AnalyticsTracker
import logging.AppLog

import org.greenrobot.eventbus.Subscribe

@AndroidEntryPoint
class ProfileSwitchingDisclosureFragment : BaseActivityFragment() {

    /**
     * Code carried by the 404 alert's DialogConfirmationEvent, so onConfirmationEvent can tell
     * that alert apart from other confirmations.
     */
    private  val invalidUrlEventCode =1
    private lateinit var profileSwitchingDisclosureLayoutBinding: ProfileSwitchingDisclosureBinding

    private var disclosureWebView: WebView? = null
    @Inject lateinit var injectedComponent : CryptoTradeRouter
    private var acceptButton: IFSButton? = null

    private val webViewClient: WebViewClient = object : WebViewClient() {
        override fun onPageFinished(view: WebView, url: String) {
            AppLog.log("onPageFinished URL: $url \n view.getTitle(): ${view.title}")
            // Uses the same progress id, 102, as showProgress in onPageStarted, so each started
            // load's indicator is cleared here.
            hideProgress(102)
            val title = view.title
            // A null title makes the comparison false, so the page counts as loaded and the button
            // is enabled; a title such as "404 Not Found" shows the alert instead and leaves the
            // button as it was.
            if (title?.contains("404") == true) {
                AppLog.log("onPageFinished 404 Not Found")
                Utils.showAlert(activity as IFSActivityController, Utils.getLocalizedString(R.string.AlertTitle_Sorry),
                    Utils.getLocalizedString(R.string.AlertMessage_BackendServerError),
                    DialogConfirmationEvent(invalidUrlEventCode))
            } else {
                acceptButton?.isEnabled = true
            }
        }

        override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
            AppLog.log("onPageStarted URL: $url \n view.getTitle(): ${view.title}")
            showProgress(102)
        }

        // Returning true keeps the WebView from loading tel and mailto links, which are handed to
        // the dialer or email instead; any other scheme returns false and loads in the WebView.
        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
            AppLog.log("in shouldOverrideUrlLoading(), url: ${request.url}, method: ${request.method}, uri: ${request.url}")
            val uri = request.url
            val scheme = uri.scheme

            val activity = activity

            when {
                "tel".equals(scheme, ignoreCase = true) -> {
                    // For "tel:123" the scheme-specific part is "123", the number passed on to
                    // dial.
                    val data = uri.schemeSpecificPart
                    if (ContextUtils.canMakePhoneCall()) {
                        dialPhoneNumber(data!!)
                    } else activity?.let { context ->
                        Toast.makeText(
                            context, Utils.getLocalizedString(R.string.AlertMessage_TelephoneNotPresent),
                            Toast.LENGTH_LONG
                        ).show()}
                    return true
                }

                "mailto".equals(scheme, ignoreCase = true) -> {
                    // The full mailto URI, with any subject or body parameters, goes to
                    // Utils.sendEmail.
                    activity?.let { Utils.sendEmail(uri.toString(), it) }
                    return true
                }
            }
            return false
        }
    }

    private fun dialPhoneNumber(data: String) {
        // An empty number does nothing: no permission request and no call.
        if (TextUtils.isEmpty(data)) return
        // Under the runtime permission model with CALL_PHONE missing, only the permission request
        // (code 5) is made and no call is placed on this tap.
        if (!PermissionUtils.isLegacyPermissionModel() &&
            PermissionUtils.isPermissionMissing(
                activity, Manifest.permission.CALL_PHONE
            )
        ) {
            PermissionUtils
                .requestPermission(
                    this, Manifest.permission.CALL_PHONE,
                    5
                )
        } else {
            Utils.callPhoneNumber(data)
            AnalyticsTracker.trackEvent(IfsAppEvent.CALL)
        }
    }



    private fun getDisclosureUrl(): String{
        val fiSpecificConfiguration = ServiceLocator.get(FISpecificConfiguration::class.java)
        // A configuration without a disclosure URL throws here, because of the non-null assertion.
        return fiSpecificConfiguration.userProfile.switching.disclosure.url!!
    }

    private fun loadDisclosureUrl(){
        AppLog.log("Loading Profile Switching Disclosure.")

        val url: String = getDisclosureUrl()
        AppLog.log("Loading up Profile Switching Disclosure with URL: $url")

        // If the URL fails validation nothing loads, so onPageFinished never fires and the accept
        // button stays disabled.
        if(Utils.isValidUrl(url)) {
            disclosureWebView?.loadUrl(url)
            disclosureWebView?.visibility = View.VISIBLE
        }
    }

    private fun setUpWebView() {
        AppLog.log("Setting up Profile Switching Disclosure Web View")

        // Reads the binding, so this must run after onCreateView has assigned it.
        disclosureWebView = profileSwitchingDisclosureLayoutBinding.webView
        disclosureWebView?.let { view ->
            with (view) {
                with (settings) {
                    builtInZoomControls = false
                    loadsImagesAutomatically = true
                    javaScriptEnabled = true
                    // Skips the cache, so the disclosure is fetched fresh on every load.
                    cacheMode = WebSettings.LOAD_NO_CACHE
                }
                scrollBarStyle = View.SCROLLBARS_OUTSIDE_OVERLAY
                isScrollbarFadingEnabled = true
                setBackgroundColor(Color.TRANSPARENT)
                // The fragment qualifier is needed because inside with(view) a bare webViewClient
                // would resolve to the WebView's own client property rather than this fragment's
                // field.
                setWebViewClient(this@ProfileSwitchingDisclosureFragment.webViewClient)
                webChromeClient = WebChromeClient()
            }
        }
    }

    /**
     * Settings is started before closeScreen so the profile switching page follows straight after
     * this screen finishes.
     */
    fun onDisclosureAccepted(){
        AppLog.log("Switching Profile Disclosures are accepted, switching profiles....")
        //show/load profile switching page through Settings page, immediately.
        openSettingsActivity()
        closeScreen()     //Finish the current Profile Switching Disclosure Screen.
    }

    /**
     * Starting the Profile Switching Setting activity, after choosing to switch into different
     * Profile and clicking disclosure accept button.
     */
    fun openSettingsActivity(){
        val intent = Intent(requireContext(), SettingsActivity::class.java)
        // Marks the started SettingsActivity with a true boolean under this key, telling it the
        // disclosure was accepted.
        intent.putExtra("switchingDisclosureAccepted", true)
        startActivity(intent)
    }

    fun setUpAcceptButton() {
        acceptButton = profileSwitchingDisclosureLayoutBinding.button

        acceptButton?.let { button ->
            val buttonBackground = GradientDrawable()
            // Rounds the button's corners using the dimension resource; this needs a host
            // activity, since the non-null assertion throws without one.
            buttonBackground.cornerRadius = getHostActivity()!!.resources.getDimension(R.dimen.profile_switch_button_radius)
            button.background = buttonBackground
            button.setOnClickListener{ onDisclosureAccepted() }
            // Starts disabled, so accepting is possible only after onPageFinished enables it for a
            // page without a 404 title.
            button.isEnabled = false
        }
    }




    /**
     * Handles confirmation events from alert dialogs.
     * @param event
     */
    @Subscribe
    fun onConfirmationEvent(event: DialogConfirmationEvent) {
        //when user tap on Ok button on the alert
        if (event.what == invalidUrlEventCode ) {
            // Both branches dismiss the alert and close the screen; only the log message differs.
            AppLog.log("Invalid URL")
            dismissAlert()
            closeScreen()

        }else {
            dismissAlert()
            AppLog.log("On Confirmation event: ${event.what}")
            closeScreen()
        }
    }



    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        profileSwitchingDisclosureLayoutBinding = ProfileSwitchingDisclosureBinding
            .inflate(layoutInflater, container, false)
        return profileSwitchingDisclosureLayoutBinding.root
    }

    /**
     * Unregisters this fragment from the event bus.
     */
    override fun onPause() {
        // Unregistering here and registering in onResume means confirmation events are received
        // only while the fragment is resumed.
        Utils.getEventBus().unregister(this)
        super.onPause()
    }

    override fun onResume() {
        Utils.getEventBus().register(this)
        super.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
    }


    override fun onViewCreated(v: View, savedInstanceState: Bundle?) {
        super.onViewCreated(v, savedInstanceState)
        // The WebView must be set up before the URL loads so the client sees the load; the button
        // is set up afterwards and starts disabled.
        setUpWebView()
        loadDisclosureUrl()
        setUpAcceptButton()
    }

}
