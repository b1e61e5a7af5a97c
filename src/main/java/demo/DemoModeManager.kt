package demo

/** Whether the app runs in demo mode (retail or MUI) for the current log-in. */
object DemoModeManager {
    @JvmStatic
    var isDemoMode = false
        private set

    @JvmStatic
    var isMuiDemo = false
        private set

    @JvmStatic
    fun setDemoMode(enabled: Boolean, mui: Boolean) {
        isDemoMode = enabled
        isMuiDemo = enabled && mui
    }

    @JvmStatic
    fun resetDemoMode(enabled: Boolean) = setDemoMode(enabled, false)
}
