package com.banking.bankinglibrary.activities

import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import com.banking.bankinglibrary.controller.IFSActivityController

/**
 * The bank's forgot-login (and unlock) page in a web view: WEBVIEW_REQUEST_URL, loaded with the
 * headers of KEY_WEBVIEW_REQUEST_HEADER.
 */
class ForgotPasswordActivity : IFSActivityController() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val webView = WebView(this)
        webView.webViewClient = WebViewClient()
        setContentView(webView)
        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        val headers = intent.getSerializableExtra("KEY_WEBVIEW_REQUEST_HEADER") as? Map<String, String> ?: emptyMap()
        intent.getStringExtra("WEBVIEW_REQUEST_URL")?.let { webView.loadUrl(it, headers) }
    }
}
