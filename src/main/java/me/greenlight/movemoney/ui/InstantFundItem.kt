package me.greenlight.movemoney.ui

import androidx.compose.runtime.Immutable
import me.greenlight.movemoney.data.ImageDTO
import me.greenlight.movemoney.v2.data.AccountDTO

/** A debit card offered in the instant-funds sheet; isDefault marks the one picked at first. */
@Immutable
data class InstantFundItem(
    val id: String,
    val name: String,
    val image: ImageDTO?,
    val isDefault: Boolean,
) {
    companion object {
        fun fromAccount(account: AccountDTO, isDefault: Boolean) =
            InstantFundItem(account.id, account.name, account.image, isDefault)
    }
}
