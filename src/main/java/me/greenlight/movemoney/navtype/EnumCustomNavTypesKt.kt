/*
 * Provides the enum navigation type that carries TransferIntent values as route arguments.
 */
@file:JvmName("EnumCustomNavTypesKt")

package me.greenlight.movemoney.navtype

import com.ramcosta.composedestinations.navargs.primitives.DestinationsEnumNavType
import me.greenlight.movemoney.v3.transfer.TransferIntent

val transferIntentEnumNavType = DestinationsEnumNavType(TransferIntent::class.java)
