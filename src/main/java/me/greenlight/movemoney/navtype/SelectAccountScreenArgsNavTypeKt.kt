/*
 * Shares one SelectAccountScreenArgsNavType built with MySerializer for route text.
 */
@file:JvmName("SelectAccountScreenArgsNavTypeKt")

package me.greenlight.movemoney.navtype

import me.greenlight.movemoney.v2.selectaccount.MySerializer

val selectAccountScreenArgsNavType = SelectAccountScreenArgsNavType(MySerializer())
