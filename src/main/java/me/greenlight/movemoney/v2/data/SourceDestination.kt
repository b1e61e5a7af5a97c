package me.greenlight.movemoney.v2.data

import kotlinx.serialization.Serializable

/** An account as a submit request names it. */
@Serializable
data class SourceDestination(
    val id: String,
    val name: String,
    val type: String,
) {
    companion object {
        fun fromAccount(account: AccountDTO): SourceDestination = SourceDestination(account.id, account.name, account.type)
    }
}
