package app.accountpreferences

import com.banking.core.models.response.settings.accountpreferences.AccountPreferencesConfigurationResponseModel
import java.util.Collections

/**
 * State wrapper for list-level operations.
 */
class AccountPreferenceList(var accounts: List<AccountPreferenceItem?>) {

    /**
     * Counts null entries too. It decides whether items are draggable.
     */
    var multipleAccounts = false
    /**
     * Whether edit mode opens this list for editing.
     */
    var isEditable = true
    /**
     * -1 means no drag is in progress.
     */
    var dragOriginPosition: Int

    init {
        dragOriginPosition = -1
    }

    fun applyConfigs(configs: AccountPreferencesConfigurationResponseModel.Configs) {
        multipleAccounts = accounts.count() > 1
        accounts.forEach { it?.applyConfigs(configs, multipleAccounts) }
    }

    /**
     * Returns the position of the account with the given id, or -1 if there is none.
     */
    fun indexOfAccountId(accountPreferenceModelId: String): Int =
        accounts.indexOfFirst { it?.id ?: "" == accountPreferenceModelId }

    /**
     * Returns the sort order of the account at the given position: 0 before the start, -1 past the end.
     */
    fun getSortOrderAt(position: Int): Int {
        // The -1 past the end lets onDrop detect a drop at the bottom. The 0 before the start is
        // the lower bound at the top.
        return when {
            position < 0 -> 0
            position > accounts.size - 1 -> -1
            else -> accounts[position]?.sortOrder ?: 0
        }
    }

    fun setCustomMessages(
        nicknameInvalidError: CharSequence?,
        nicknameInputWarning: CharSequence?,
        nicknameEditorHint: CharSequence?,
        nicknameLimitWarning: String?,
        showIconContentDesc: String?,
        hideIconContentDesc: String?
    ) {
        accounts.forEach {
            it?.setCustomMessages(
                nicknameInvalidError,
                nicknameInputWarning,
                nicknameEditorHint,
                nicknameLimitWarning,
                showIconContentDesc,
                hideIconContentDesc
            )
        }
    }

    /**
     * Swaps two accounts, remembering the position where the drag started.
     */
    fun swapAccounts(fromPosition: Int, toPosition: Int) {
        // Only the first swap of a drag records the origin. Later swaps keep it until onDrop
        // resets it.
        if (dragOriginPosition == -1) {
            dragOriginPosition = fromPosition
        }
        // [accounts] is declared read-only but must allow element replacement at runtime for this
        // swap.
        Collections.swap(accounts, fromPosition, toPosition)
    }

    /**
     * Assigns a new sort order after a drop: the midpoint between the neighbours, or, when there is no room,
     * all accounts are renumbered in steps of 1000.
     * @return the accounts whose sort order was updated.
     */
    fun onDrop(dropPosition: Int): List<AccountPreferenceItem?> {
        val changes = ArrayList<AccountPreferenceItem?>()
        if (dragOriginPosition != dropPosition && -1 != dragOriginPosition) {
            // Neighbours are read after the swaps, so [dropPosition] already holds the moved
            // account.
            val previousSortOrder = getSortOrderAt(dropPosition - 1)
            val nextSortOrder = getSortOrderAt(dropPosition + 1).let { if (it == -1) previousSortOrder + 1000 else it }
            // Example: 1000 and 2000 give 1500, and a bottom drop after 3000 gives 3500. A gap of
            // 0 or 1 (1000 and 1001) returns the previous value and triggers renumbering.
            var newSortOrder = (previousSortOrder + nextSortOrder) / 2
            if (newSortOrder == previousSortOrder) {
                // Renumbers as 1000, 2000, 3000 and so on. Only entries whose order differs are
                // returned, and null entries are returned as null while still using up a step.
                var temp = 1000
                newSortOrder = temp
                accounts.forEach {
                    if (it == null || it.sortOrder != newSortOrder) {
                        it?.run { sortOrder = newSortOrder }
                        changes.add(it)
                    }
                    newSortOrder += 1000
                }
            } else {
                val account = accounts[dropPosition]
                if (account != null) {
                    account.sortOrder = newSortOrder
                    changes.add(account)
                }
            }
        }

        // Reset on every drop, no-op ones included, so the next drag records its own origin.
        dragOriginPosition = -1
        return changes
    }
}
