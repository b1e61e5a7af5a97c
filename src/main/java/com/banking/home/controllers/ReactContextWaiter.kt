/*
 * Runs a callback with the React context right away if the provider already holds one; otherwise
 * it registers a listener that runs the callback once the context becomes ready.
 */
package com.banking.home.controllers

import android.annotation.SuppressLint
import com.facebook.react.bridge.ReactContext
import reactbridge.ReactContextListener
import reactbridge.ReactContextProvider
import logging.AppLog

@SuppressLint("VisibleForTests")
fun ReactContextProvider.whenReactReady(callback: (ReactContext) -> Unit) {
    reactContext?.let {
        AppLog.log("React context already ready")
        callback.invoke(it)
    } ?: addReactContextListener(object : ReactContextListener {
        override fun onReactContextReady(context: ReactContext) {
            AppLog.log("React context no yet already ready")
            callback.invoke(context);
       }
    })
}
