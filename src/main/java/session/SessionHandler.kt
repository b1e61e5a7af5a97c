package session

import com.banking.bankinglibrary.activities.fragment.ServiceStatus
import data.BankingDataManager

/** Forgets the signed-in session: its token, the log-in step, and a second factor still asked for. */
object SessionHandler {
    @JvmStatic
    fun reset() {
        BankingDataManager.getInstance().clearSession()
        ServiceStatus.setAuthenticationPending(false)
    }
}
