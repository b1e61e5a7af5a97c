package me.greenlight.movemoney.v3.transfer.selectaccount

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** Which end of the transfer an account is picked for. */
enum class AccountRole { Source, Destination }

/** A titled group of accounts on the account picker. */
@Parcelize
data class AccountsSection(val title: String, val items: List<SelectableAccount>) : Parcelable

/** What the account picker shows: its title, the sections, and the end being picked. */
@Parcelize
data class SelectTransferAccountScreenArgs(
    val title: String,
    val sections: List<AccountsSection>,
    val role: AccountRole,
) : Parcelable

data class SelectTransferAccountScreenNavArgs(val args: SelectTransferAccountScreenArgs)

/** The picked account, handed back to the transfer screen. */
@Parcelize
data class SelectTransferAccountResult(val accountId: String, val accountRole: AccountRole) : Parcelable
