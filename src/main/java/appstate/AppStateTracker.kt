package appstate

import com.banking.bankinglibrary.analytics.IfsAppState
import logging.AppLog

/** Records the app states that analytics reports. */
object AppStateTracker {
    @JvmStatic
    fun track(state: IfsAppState) = AppLog.info("app state: $state")
}
