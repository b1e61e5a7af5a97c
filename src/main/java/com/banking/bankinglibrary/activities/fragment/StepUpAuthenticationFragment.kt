package com.banking.bankinglibrary.activities.fragment

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.net.http.SslError
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.banking.bankinglibrary.R
import com.banking.bankinglibrary.activities.LoginActivity
import com.banking.bankinglibrary.activities.SSOErrorActivity
import com.banking.bankinglibrary.model.JSON.LocalizationLabel
import com.banking.bankinglibrary.utils.AlertDialogHelper
import com.banking.bankinglibrary.utils.Utils
import base.BaseFragment2
import logging.AppLog
import data.BankingDataManager

/**
 * A [BaseFragment2] subclass to execute the step-up authentication flow within a [WebView].
 */
class StepUpAuthenticationFragment : BaseFragment2() {

    /** the WebView to use for the step-up authentication flow */
    private var webView: WebView? = null

    /**
     * [WebViewClient] used for the step-up authentication flow within the WebView.
     */
    inner class StepUpWebViewClient : WebViewClient() {

        /**
         * Builds loginIntent flagged too_many_attempts and adds the localized message only when
         * the label exists and its text is non-empty. It then always closes the fragment, calling
         * finishWithResult(true, true) first only while the host activity is finishing.
         */
        private fun navigateToLoginAfterLockout() {
            // This runs after a delay, so state is checked again here: with no active session and
            // no pending authentication it returns before loginIntent is assigned or anything is
            // closed.
            if (!BankingDataManager.getInstance().isSessionActive() && !ServiceStatus.isAuthenticationPending()) {
                return
            }
            loginIntent = Intent(hostContext, LoginActivity::class.java)
            loginIntent.putExtra("too_many_attempts", true)
            val initialErrorMessage: LocalizationLabel? = Utils.getLocalizationLabel(Utils.getString(R.string.multiple_invalid_login_attempts))
            if (initialErrorMessage != null && initialErrorMessage.string.isNotEmpty()) {
                loginIntent.putExtra("too_many_attempts_error", initialErrorMessage.string)
            }
            if (BaseFragment2.isHostActivityFinishing()) {
                finishWithResult(true, true)
            }
            closeFragment()
        }

        /**
         * Same guard and closing steps as the lockout path, but it sets the service_stopped flag
         * and carries no message text.
         */
        private fun navigateToLoginAfterServiceStopped() {
            if (!BankingDataManager.getInstance().isSessionActive() && !ServiceStatus.isAuthenticationPending()) {
                return
            }
            loginIntent = Intent(hostContext, LoginActivity::class.java)
            loginIntent.putExtra("service_stopped", true)
            if (BaseFragment2.isHostActivityFinishing()) {
                finishWithResult(true, true)
            }
            closeFragment()
        }

        /**
         * Same steps again, this time with the user_on_hold flag.
         */
        private fun navigateToLoginAfterUserHold() {
            if (!BankingDataManager.getInstance().isSessionActive() && !ServiceStatus.isAuthenticationPending()) {
                return
            }
            loginIntent = Intent(hostContext, LoginActivity::class.java)
            loginIntent.putExtra("user_on_hold", true)
            if (BaseFragment2.isHostActivityFinishing()) {
                finishWithResult(true, true)
            }
            closeFragment()
        }

        /**
         * Make sure to update the progress bar for page transitions.
         */
        override fun onPageFinished(view: WebView, url: String) {
            // Passes the same 102 as onPageStarted, so each page load opens and closes the same
            // progress indicator.
            hideProgress(102)
        }

        /**
         * Ensure, that the progress bar is displayed while the page transitions.
         */
        override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
            showProgress(102)
        }

        override fun onReceivedError(view: WebView, errorCode: Int, description: String, failingUrl: String) {
            super.onReceivedError(view, errorCode, description, failingUrl)
            // Replaces the failed page with a blank one before control moves to the error screen.
            view.loadUrl("about:blank")

            AppLog.debug("onReceivedError => %s", description)

            val intent = Intent(Utils.getAppContext(), SSOErrorActivity::class.java)
            intent.putExtra("KEY_SSO_WEBVIEW_TITLE", Utils.getString(R.string.NavBarTitle_Step_Up_Authentication))
            intent.putExtra("KEY_SSO_FINISH_ACTIVITY", true)

            // Only timeouts and authentication failures set KEY_SSO_LOGOUT_VISIBILITY; every other
            // error code leaves that extra unset.
            when (errorCode) {
                WebViewClient.ERROR_TIMEOUT, WebViewClient.ERROR_AUTHENTICATION -> intent.putExtra("KEY_SSO_LOGOUT_VISIBILITY", true)
            }

            // The error screen is started before this activity finishes, so the user lands on it
            // rather than on the previous screen.
            startActivity(intent)
            finishActivity()
        }

        override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
            AppLog.debug("onReceivedSslError => %s", error)

            // Dismissing the alert also finishes the activity, which ends the step-up flow.
            val okListener = DialogInterface.OnClickListener { dialog, _ ->
                dialog.dismiss()
                finishActivity()
            }

            AlertDialogHelper.showAlert(
                    activity,
                    R.string.AlertTitle_Sorry,
                    R.string.AlertMessage_SSOCertError,
                    okListener
            )
        }

        /**
         * Determine whether the WebView should perform the URL loading by itself (-> `return false`)
         * or whether the URL loading is handled here (-> `return true`). In case the
         * latter is done, the decision passes back to _this_ [StepUpAuthenticationFragment].
         */
        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
            val url = request.url
            val urlRaw = url.toString()

            val scheme = url.scheme

            val context = activity
            AppLog.debug("Step up authentication URL %s", urlRaw)

            if (urlRaw.startsWith("cma://?response=")) {

                // skip the "cma://?response=" prefix
                val urlParameters = urlRaw.substring(16)
                // Matching is by substring in the order shown, so a value containing both
                // "success" and "lockout" counts as success. A value matching none of them does
                // nothing, yet still returns true and leaves the current page in place.
                when {
                    urlParameters.contains("success") -> {
                        // Send the result directly back to login flow.
                        setResultCode(101)
                        finishActivity()
                    }
                    urlParameters.contains("lockout") -> {
                        // Handler() binds to the calling thread's looper, and the navigation waits
                        // mfa_dialog_duration milliseconds.
                        val handler = Handler()
                        handler.postDelayed({ navigateToLoginAfterLockout() }, Utils.getIntegerResource(R.integer.mfa_dialog_duration).toLong())
                    }
                    urlParameters.contains("stopped") -> {
                        val handler = Handler()
                        handler.postDelayed({ navigateToLoginAfterServiceStopped() }, Utils.getIntegerResource(R.integer.mfa_dialog_duration).toLong())
                    }
                    urlParameters.contains("userHold") -> {
                        val handler = Handler()
                        handler.postDelayed({ navigateToLoginAfterUserHold() }, Utils.getIntegerResource(R.integer.mfa_dialog_duration).toLong())
                    }
                }
                return true
            } else if ("mailto".equals(scheme, ignoreCase = true)) {
                if (context != null) {
                    Utils.sendEmail(url.toString(), context)
                }
                return true
            }

            // Every other URL loads inside the WebView itself.
            return false
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView() {
        // Needs the view inflated in onCreateView, which is why setup happens in
        // onActivityCreated.
        webView = findView(R.id.step_up__authentication_web_view) as WebView

        webView?.let { wv ->
            wv.scrollBarStyle = View.SCROLLBARS_OUTSIDE_OVERLAY
            wv.isScrollbarFadingEnabled = true
            wv.settings?.let { settings ->
                settings.builtInZoomControls = false
                settings.loadsImagesAutomatically = true
                settings.javaScriptEnabled = true
                settings.saveFormData = false
            }
            // The client must be installed before the first load so that interception and the
            // progress hooks apply to it.
            wv.webViewClient = StepUpWebViewClient()
            wv.webChromeClient = WebChromeClient()
        }
    }

    private fun loadRequestUrl() {
        // If the extras or the key are missing, nothing is loaded and the WebView stays empty
        // without any error.
        val ssoUrl = activityIntent().extras?.getString("KEY_SSO_REQUEST_URL")

        AppLog.debug("Step up authentication URL %s", ssoUrl)

        if (ssoUrl != null) {
            // The request headers from Utils are sent only with this first load; later navigations
            // are left to the WebView.
            webView?.loadUrl(ssoUrl, Utils.getRequestHeaders())
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        setBackNavigation(0)
        // Order matters: setupWebView assigns webView, and loadRequestUrl silently does nothing
        // while webView is still null.
        setupWebView()
        loadRequestUrl()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        return inflater.inflate(R.layout.fragment_step_up_authentication, container, false)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Null-checked because state can be saved before setupWebView has assigned the field.
        webView?.saveState(outState)
    }
}
