package me.greenlight.movemoney.v3.transfer

/** What a transfer is for; value is the "intent" query of the transfer summary. */
enum class TransferIntent(val value: String) {
    Add("ADD"),
}
