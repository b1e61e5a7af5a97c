package com.banking.bankinglibrary.lifecycle

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import logging.AppLog
import appstate.AppStateListener

class AppLifecycleObserver : DefaultLifecycleObserver {
    companion object {
        private var listener: AppStateListener? = null

        fun setListener(appStateListener: AppStateListener?) {
            listener = appStateListener
        }
    }

    override fun onStart(owner: LifecycleOwner) {
        AppLog.log("App is in Foreground")
        AppLifeCycleState.setState(AppLifeCycleState.AppState.FOREGROUND)
        listener?.onAppForeground()
        super.onStart(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        AppLifeCycleState.setState(AppLifeCycleState.AppState.BACKGROUND)
        AppLog.log("App is in Background")
        listener?.onAppBackground()
        super.onStop(owner)
    }
}
