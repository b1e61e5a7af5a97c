package me.greenlight.movemoney.v2.selectaccount

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import me.greenlight.common.extensions.formatToUSCurrency
import me.greenlight.movemoney.v2.data.AccountDTO
import me.greenlight.movemoney.v2.data.Section

/**
 * What the account picker lists, carried to it as a navigation argument: the screen's sections
 * with their header and footer items, and each account's name and balance text.
 */
sealed interface SourceSection : Parcelable {

    @Parcelize
    data class AccountSection(
        val sectionHeader: SectionItem?,
        val title: String,
        val accounts: List<Account>,
        val sectionFooter: SectionItem?,
    ) : SourceSection

    sealed interface SectionItem : Parcelable {
        @Parcelize
        data class Button(val id: String, val text: String, val cta: Section.ButtonCta) : SectionItem

        @Parcelize
        data class Card(val id: String, val title: String, val message: String) : SectionItem

        companion object {
            fun from(item: Section.Item): SectionItem = when (item) {
                is Section.Item.Button -> Button(item.id, item.text, item.cta)
                is Section.Item.Card -> Card(item.id, item.title, item.message)
            }
        }
    }

    /** balanceText is the eligible balance of a family account, else its balance; null when it has none. */
    @Parcelize
    data class Account(val id: String, val name: String, val type: String, val balanceText: String?) : Parcelable {
        companion object {
            fun from(account: AccountDTO): Account {
                val balance = (account as? AccountDTO.HasEligibleBalance)?.eligibleBalance ?: account.balance
                return Account(account.id, account.name, account.type, balance?.value?.formatToUSCurrency())
            }
        }
    }
}
