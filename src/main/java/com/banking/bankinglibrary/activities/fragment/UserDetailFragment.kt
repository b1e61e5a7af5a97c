/*
 * Shows one user's detail page in a WebView. The user is read from the activity intent or from the
 * saved state under the key from R.string.target. The base URL comes from the user configuration
 * container, and DetailUrlBuilder turns it into the page URL, a cookie key and value (the user id)
 * and a cookie domain. Before the first load and before each in-page navigation, the cookie is set
 * for the target URL. A progress indicator is shown from the first page start until a page
 * finishes.
 */
package com.banking.bankinglibrary.activities.fragment

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebView
import android.webkit.WebViewClient

import com.banking.bankinglibrary.R
import com.banking.bankinglibrary.model.JSON.userConfiguration.UserAccessConfiguration
import com.banking.bankinglibrary.model.JSON.userConfiguration.UserConfigurationDataContainer
import com.banking.bankinglibrary.utils.Utils

import base.BaseFragment2

import logging.AppLog

import data.BankingDataManager

class UserDetailFragment : BaseFragment2() {
    var webView: WebView? = null
    var user: UserAccessConfiguration.User? = null
    /**
     * Ensures showProgress is called once per load even when several page starts fire before a
     * finish.
     */
    private var pageLoading = false
    private var baseUrl: String? = null
    var urlBuilder: DetailUrlBuilder? = null
    private var cookieManager: CookieManager? = null

    val webViewClient: WebViewClient = object : WebViewClient() {
        final override fun onPageFinished(view: WebView, url: String) {
            AppLog.logger.log("in onPageFinished, url: $url")
            pageLoading = false
            hideProgress()
            super.onPageFinished(view, url)
        }

        final override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
            AppLog.logger.log("in onPageStarted, url: $url")
            if (!pageLoading) {
                pageLoading = true
                showProgress()
            }
            super.onPageStarted(view, url, favicon)
        }

        // Waits one second, logs the existing cookie, then sets the callback cookie for the new
        // URL. Returning the default result lets the WebView load the URL itself.
        final override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            val logger: AppLog.Logger = AppLog.logger
            logger.log("in shouldOverrideUrlLoading(), url: $url")
            SystemClock.sleep(1000L)
            val nullableCookie: String? = cookieManager!!.getCookie(url)
            logger.log("cookie ------>$nullableCookie")
            cookieManager!!.setAcceptCookie(true)
            val cookieString: String = buildCookieString()
            cookieManager!!.setCookie(url, cookieString)
            return super.shouldOverrideUrlLoading(view, url)
        }
    }

    /**
     * Produces "key=value; domain=domain". For example, user id 42 with base URL "host/base/"
     * gives "bbViewCustomerId=42; domain=host".
     */
    private fun buildCookieString(): String {
        val builder = StringBuilder()
        builder.append(urlBuilder?.getCallbackKey()).append("=")
        builder.append(urlBuilder?.getCallbackValue()).append("; domain=")
        builder.append(urlBuilder?.getDomain())
        return builder.toString()
    }

    /**
     * Needs cookieManager, which onCreate sets before onCreateView calls this method. The page
     * loads only when a base URL and builder exist, and the cookie is set before the load so the
     * first request carries it.
     */
    fun initWebView() {
        if (webView != null) {
            webView!!.settings.builtInZoomControls = true
            webView!!.settings.javaScriptEnabled = true
            webView!!.webViewClient = webViewClient
            if (baseUrl != null && urlBuilder != null) {
                val detailUrl: String = urlBuilder!!.buildUrl()
                cookieManager!!.setAcceptCookie(true)
                cookieManager!!.setCookie(detailUrl, buildCookieString())
                webView!!.loadUrl(detailUrl, Utils.getRequestHeaders())
            }
        }
    }

    /**
     * The saved-state branch relies on onSaveInstanceState having stored the user under the same
     * resource key.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        user = if (savedInstanceState == null) {
            val intent: Intent = activityIntent()
            intent.getParcelableExtra(Utils.getStringForId(R.string.target))
        } else {
            savedInstanceState.getParcelable(Utils.getStringForId(R.string.target))
        }
        // The cast requires the data manager to hold a UserConfigurationDataContainer under its
        // class name.
        baseUrl = (BankingDataManager.getInstance()
            .getDataContainer(UserConfigurationDataContainer::class.java.name) as UserConfigurationDataContainer).getFiBaseUrl()

        if(baseUrl != null){
            urlBuilder = DetailUrlBuilder(baseUrl, user)
        }
        cookieManager = CookieManager.getInstance()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mParentView = inflater.inflate(R.layout.user_detail_layout, container, false)
        webView = findView(R.id.userDetailWebView) as WebView
        initWebView()
        return mParentView
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable(Utils.getStringForId(R.string.target), user)
    }

    /**
     * Splits the base URL at its first slash into the cookie domain and a path, and derives the
     * detail path from the launch path.
     */
    class DetailUrlBuilder {
        private val domain: String
        private val path: String
        private val detailPath: String
        private val baseUrl: String?
        private val callbackKey: String
        private val callbackValue: String

        constructor(baseUrl: String?, user: UserAccessConfiguration.User?) : this(baseUrl, "/app/launchapp?appcode=BBEntitlementsPrintView.Page", "bbViewCustomerId", user?.getUserId() ?: "")

        constructor(mBaseUrl: String?, detailUrl: String, callBackLookUpKey: String, callBackLookUpValue: String) {
            baseUrl = mBaseUrl
            callbackKey = callBackLookUpKey
            callbackValue = callBackLookUpValue
            // The base URL must be non-null and contain a slash. For example, "host/base/" gives
            // domain "host" and path "base/".
            val endDomain: Int = mBaseUrl!!.indexOf("/")
            domain = mBaseUrl.substring(0, endDomain)
            path = mBaseUrl.substring(endDomain + 1)
            // "/app/launchapp?appcode=..." becomes "/app/m?appcode=...".
            detailPath = detailUrl.replace("launchapp", "m")
        }

        fun buildUrl(): String {
            val sb = StringBuffer().append("https://").append(baseUrl)
            val urlWithoutSlash: String = detailPath.substring(1)
            return sb.append(urlWithoutSlash).toString()
        }

        fun getCallbackKey(): String {
            return callbackKey
        }

        fun getCallbackValue(): String {
            return callbackValue
        }

        fun getDomain(): String {
            return domain
        }
    }
}
