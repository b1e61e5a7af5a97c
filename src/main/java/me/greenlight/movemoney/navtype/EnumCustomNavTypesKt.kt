@file:JvmName("EnumCustomNavTypesKt")

package me.greenlight.movemoney.navtype

import go.b_2
import me.greenlight.movemoney.v3.transfer.TransferIntent

/**
 * One shared instance used for every TransferIntent route argument.
 */
val transferIntentEnumNavType = b_2(TransferIntent::class.java)
