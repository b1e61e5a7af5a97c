package com.banking.accounts.ui

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.widget.FrameLayout
import reactbridge.ReactContextProvider

/**
 * The React Native accounts screen's root view (the React Native layout): it starts the named
 * JavaScript application with its initial properties on the host's instance manager.
 */
class RNAccountsView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
    var appName: String? = null
        private set
    var initialProperties: Bundle? = null
        private set
    private var provider: ReactContextProvider? = null

    fun startReactApplication(provider: ReactContextProvider?, appName: String, initialProperties: Bundle) {
        this.provider = provider
        this.appName = appName
        this.initialProperties = initialProperties
    }

    fun unmountReactApplication() {
        provider = null
        appName = null
        removeAllViews()
    }
}
