/*
 * Shares one BigDecimalNavType built on the library's default Serializable route serializer.
 */
@file:JvmName("BigDecimalNavTypeKt")

package me.greenlight.movemoney.navtype

import com.ramcosta.composedestinations.navargs.serializable.DefaultSerializableNavTypeSerializer

val bigDecimalNavType = BigDecimalNavType(DefaultSerializableNavTypeSerializer())
