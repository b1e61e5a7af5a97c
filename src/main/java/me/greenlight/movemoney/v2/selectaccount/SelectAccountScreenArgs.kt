package me.greenlight.movemoney.v2.selectaccount

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** The picker's title and sections; tag comes back in the result to tell the caller which side was picked. */
@Parcelize
data class SelectAccountScreenArgs(
    val pageTitle: String,
    val sections: List<SourceSection.AccountSection>,
    val tag: String = "",
) : Parcelable

@Parcelize
data class SelectAccountResult(val accountId: String, val tag: String) : Parcelable

/** The picker destinations' arguments: the screen args under "args". */
data class SelectAccountScreenNavArgs(val args: SelectAccountScreenArgs)
