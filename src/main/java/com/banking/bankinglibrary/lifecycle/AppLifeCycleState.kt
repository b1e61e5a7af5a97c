package com.banking.bankinglibrary.lifecycle

/** Whether the app is in the foreground or the background, as [AppLifecycleObserver] last saw it. */
object AppLifeCycleState {
    enum class AppState { FOREGROUND, BACKGROUND }

    private var current: AppState? = null

    @JvmStatic fun setState(state: AppState) { current = state }

    /** Null until the app first comes to the foreground. */
    @JvmStatic fun getState(): AppState? = current
}
