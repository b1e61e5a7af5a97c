/*
 * Lists the kinds of instant funds, and each constant holds its own name as a string in type.
 */
package me.greenlight.movemoney.v2.data

import kotlinx.serialization.Serializable

/**
 * With no SerialName, each constant is serialized by its name, which equals its type value.
 */
@Serializable
@Suppress("EnumNaming")
enum class InstantFundsType(val type: String) {
    INSTANT_UPGRADE_ADD_MONEY(type = "INSTANT_UPGRADE_ADD_MONEY"),
    INSTANT_UPGRADE_MOVE_MONEY(type = "INSTANT_UPGRADE_MOVE_MONEY"),
    WALLET_SHORT_ALL(type = "WALLET_SHORT_ALL"),
}
