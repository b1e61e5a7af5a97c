package navigation

/** The app's navigation style. */
object NavigationConfig {
    /** Screens show a back arrow rather than the menu (an FI's navigation setting; this build has the menu). */
    @JvmStatic
    fun isBackNavigationEnabled(): Boolean = false
}
