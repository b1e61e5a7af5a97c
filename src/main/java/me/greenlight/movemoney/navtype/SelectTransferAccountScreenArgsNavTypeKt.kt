/*
 * Shares one SelectTransferAccountScreenArgsNavType built with Serializer for route text.
 */
@file:JvmName("SelectTransferAccountScreenArgsNavTypeKt")

package me.greenlight.movemoney.navtype

import me.greenlight.movemoney.v3.transfer.selectaccount.Serializer

val selectTransferAccountScreenArgsNavType = SelectTransferAccountScreenArgsNavType(Serializer())
