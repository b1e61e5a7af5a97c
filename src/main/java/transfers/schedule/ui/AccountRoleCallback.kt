package transfers.schedule.ui

import com.banking.bankinglibrary.model.datacontainer.common.Account

/**
 * Callback that receives an account together with its role.
 */
interface AccountRoleCallback {
    /**
     * Receives an account and its role.
     *
     * @param acct Account
     */
    fun onAccountRole(acct: Account, role: Int)
}
