/*
 * Wraps an optional intra-FI recipient as a TransferListItem of type 1 in the RECIPIENT category.
 * The getters read the recipient's fields and return null when there is no recipient. Two mutable
 * flags hold the removal state, and equality and hashing go by recipient id alone.
 */
package transfers.schedule.ui

import android.content.Context
import com.banking.bankinglibrary.model.datacontainer.intraFI.IntraFIRecipientBaseDataContainer
import com.banking.bankinglibrary.utils.TransferUtils

class RecipientTransferItem(val recipient: IntraFIRecipientBaseDataContainer?) :
    TransferListItem {
    companion object

    /**
     * Both flags start false and change only through the setters; equals and hashCode ignore them.
     */
    private var removableState = false
    private var removeVisible = false

    override fun getAccountType(): String? {
        return recipient?.accountType
    }

    override fun getRecipientName(): String? {
        return recipient?.intraFIRecipientName
    }

    override fun getSubtitle(): String? {
        return null
    }

    override fun getCategory(): String {
        return "RECIPIENT"
    }

    override fun getId(): String? {
        return recipient?.id
    }

    override fun getTarget(): Any? {
        return recipient
    }

    override fun getType(): Int {
        return 1
    }

    override fun isRemovable(): Boolean {
        return removableState
    }

    override fun setRemovable(showRemove: Boolean) {
        removableState = showRemove
    }

    override fun isRemoveVisible(): Boolean {
        return removeVisible
    }

    override fun setRemoveVisible(removeVisible: Boolean) {
        this.removeVisible = removeVisible
    }

    override fun createMenu(context: Context): TransferUtils.MenuOptions {
        return TransferUtils.MenuOptions(null, null)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        // Equal when the class matches exactly and the recipient ids match, so two items whose
        // recipients are null, or have null ids, compare equal.
        return other != null && RecipientTransferItem::class.java == other.javaClass && recipient?.id == (other as RecipientTransferItem).recipient?.id

    }

    override fun hashCode(): Int {
        // A null recipient or null id hashes to 0, which agrees with equals treating those items
        // as equal.
        return recipient?.id?.hashCode() ?: 0
    }
}
