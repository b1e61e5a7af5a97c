/*
 * Receives the adapter's row events: remove taps, start swipes, end swipes, taps and long presses,
 * whose result reports handling.
 */
package transfers.schedule.ui

import com.banking.bankinglibrary.viewmodel.TransferViewModel

interface TransferActionListener {
    fun onRemoveClick(transferItem: TransferViewModel)
    fun onItemSwiped(transferItem: TransferViewModel, position: Int)
    fun onItemDismissed(transferItem: TransferViewModel, position: Int)
    fun onRowClick(transferItem: TransferViewModel)
    fun onRowLongClick(transferItem: TransferViewModel): Boolean
}
