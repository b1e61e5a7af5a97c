/*
 * Boolean helpers that accept null and treat it as neither true nor false.
 */
package me.greenlight.common.extensions

val Boolean?.isTrue: Boolean
    get() = this ?: false

val Boolean?.isFalse: Boolean
    get() = this?.not() ?: false

fun <T> Boolean?.isTrueThenValueElseNull(value: T): T? = if (this == true) value else null
