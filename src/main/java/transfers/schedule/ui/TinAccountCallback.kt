/*
 * Declares a single callback that is handed one TINAccount.
 */
package transfers.schedule.ui

import com.banking.bankinglibrary.model.datacontainer.tinaccounts.TINAccount

interface TinAccountCallback {
    fun onTinAccount(tin: TINAccount)
}
