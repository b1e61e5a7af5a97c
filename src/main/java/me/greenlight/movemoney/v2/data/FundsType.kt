/*
 * Serializable two-value funds kind; kotlinx serialization encodes each constant by its name.
 */
package me.greenlight.movemoney.v2.data

import kotlinx.serialization.Serializable

@Serializable
enum class FundsType {
    INSTANT_FUNDS,
    GOOD_FUNDS
}
