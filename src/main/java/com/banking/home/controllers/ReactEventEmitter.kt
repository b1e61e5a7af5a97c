/*
 * Sends named events with a map payload to JavaScript through React Native's device event emitter.
 * A null context makes a call do nothing, and any exception during emission is logged instead of
 * thrown.
 */
package com.banking.home.controllers

import android.annotation.SuppressLint
import com.banking.bankinglibrary.utils.PreferenceUtils
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.ReactContext
import com.facebook.react.bridge.WritableMap
import com.facebook.react.modules.core.DeviceEventManagerModule
import logging.AppLog

class ReactEventEmitter {
    /**
     * The default payload is a new empty map created for each call, so the event carries no data
     * fields.
     */
    fun emitEvent(reactContext: ReactContext?, eventName: String, data: WritableMap = Arguments.createMap()) {
        if (reactContext != null) {
            try {
                reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter::class.java)?.emit(eventName, data)
            } catch (e: Exception) {
                AppLog.log(e.message)
            }
        }
    }

    @SuppressLint("VisibleForTests", "LogNotTimber")
    fun emitEventAndRefresh(reactContext : ReactContext?, eventName: String, data: WritableMap = Arguments.createMap()) {

        // For the three account refresh names and locationUpdated, the matching preference flag is
        // cleared before emitting. It stays cleared even when the context is null and nothing is
        // sent.
        if (eventName == "refreshAccounts") {
            PreferenceUtils.putBoolean("refreshAccounts", false)
        }
        if (eventName == "refreshGreenlightAccounts") {
            PreferenceUtils.putBoolean("refreshGreenlightAccounts", false)
        }
        if (eventName == "refreshUASAccounts") {
            PreferenceUtils.putBoolean("refreshUASAccounts", false)
        }
        if (eventName == "locationUpdated") {
            PreferenceUtils.putBoolean("locationUpdated", false)
        }

        if(reactContext != null){
            try {
                reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter::class.java)?.emit(eventName, data)
            } catch (e: Exception) {
                AppLog.log(e.message)
            }
        }
    }

}
