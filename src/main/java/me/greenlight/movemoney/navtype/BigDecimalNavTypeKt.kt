@file:JvmName("BigDecimalNavTypeKt")

package me.greenlight.movemoney.navtype

import ho.a_2

/**
 * One shared instance used for every BigDecimal route argument.
 */
val bigDecimalNavType = BigDecimalNavType(a_2())
