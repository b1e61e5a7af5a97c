package appstate

/** Told by the app's lifecycle observer when the app comes to the foreground or goes to the background. */
interface AppStateListener {
    fun onAppForeground()
    fun onAppBackground()
}
