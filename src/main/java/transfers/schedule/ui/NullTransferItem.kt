/*
 * Supplies a TransferListItem that carries no data: every text, id, target and menu getter returns
 * null, category is RECIPIENT and type is 90. Its removal flags always read false.
 */
package transfers.schedule.ui

import android.content.Context
import com.banking.bankinglibrary.utils.TransferUtils

class NullTransferItem : TransferListItem {
    override fun getAccountType(): String? {
        return null
    }

    override fun getRecipientName(): String? {
        return null
    }

    override fun getSubtitle(): String? {
        return null
    }

    override fun getCategory(): String {
        return "RECIPIENT"
    }

    override fun getId(): String? {
        return null
    }

    override fun getTarget(): Any? {
        return null
    }

    override fun getType(): Int {
        return 90
    }

    override fun isRemovable(): Boolean {
        return false
    }

    /**
     * Ignores its argument, so isRemovable stays false whatever a caller sets; setRemoveVisible
     * behaves the same way.
     */
    override fun setRemovable(showRemove: Boolean) {
    }

    override fun isRemoveVisible(): Boolean {
        return false
    }

    override fun setRemoveVisible(removeVisible: Boolean) {
    }

    override fun createMenu(context: Context): TransferUtils.MenuOptions? {
        return null
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        // Any two instances of exactly this class compare equal (a subclass does not), and
        // hashCode returns the class hash to match.
        return other != null && NullTransferItem::class.java == other.javaClass
    }

    override fun hashCode(): Int {
        return NullTransferItem::class.java.hashCode()
    }
}
