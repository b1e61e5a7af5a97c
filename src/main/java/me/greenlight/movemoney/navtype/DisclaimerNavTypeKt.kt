@file:JvmName("DisclaimerNavTypeKt")

package me.greenlight.movemoney.navtype

import me.greenlight.movemoney.navargs.ktxserializable.DefaultKtxSerializableNavTypeSerializer
import me.greenlight.movemoney.v3.transfer.TransferMoneyDTO

/**
 * One shared instance used for every Disclaimer route argument.
 */
val disclaimerNavType = DisclaimerNavType(DefaultKtxSerializableNavTypeSerializer(TransferMoneyDTO.Disclaimer.serializer()))
