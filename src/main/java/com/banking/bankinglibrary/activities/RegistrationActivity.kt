/*
 * Reads the registration link from LoginPageConfiguration through ServiceLocator and loads it in
 * the layout's web view. The plain WebViewClient keeps link navigation inside the view. With no
 * configuration, no registration data or no link, the view stays blank.
 */
package com.banking.bankinglibrary.activities

import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import com.banking.bankinglibrary.R
import com.banking.bankinglibrary.controller.IFSActivityController
import com.banking.bankinglibrary.model.JSON.fiConfiguration.LoginPageConfiguration
import com.banking.bankinglibrary.utils.Utils
import config.ServiceLocator

/**
 * Enrolment: shows the bank's registration page, the link of the pre-login configuration
 * (a relative link is taken from the service URL).
 */
class RegistrationActivity : IFSActivityController() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_registration)
        actionBarManager.setTitle(Utils.getLocalizedString("SignUp"))
        val link = ServiceLocator.getConfiguration(LoginPageConfiguration::class.java)?.registrationData?.link
        val webView = requireViewById<WebView>(R.id.registration_web_view)
        webView.webViewClient = WebViewClient()
        if (link != null) webView.loadUrl(registrationUrl(link))
    }

    private fun registrationUrl(link: String): String =
        if (link.startsWith("http://") || link.startsWith("https://")) link else Utils.getServiceUrl() + link.removePrefix("/")
}
