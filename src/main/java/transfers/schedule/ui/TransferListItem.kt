package transfers.schedule.ui

import android.content.Context
import com.banking.bankinglibrary.utils.TransferUtils

/** One row of a transfer picker list (a recipient, or none), with its remove state and menu. */
interface TransferListItem {
    fun getAccountType(): String?
    fun getRecipientName(): String?
    fun getSubtitle(): String?
    fun getCategory(): String
    fun getId(): String?
    fun getTarget(): Any?
    fun getType(): Int
    fun isRemovable(): Boolean
    fun setRemovable(showRemove: Boolean)
    fun isRemoveVisible(): Boolean
    fun setRemoveVisible(removeVisible: Boolean)
    fun createMenu(context: Context): TransferUtils.MenuOptions?
}
