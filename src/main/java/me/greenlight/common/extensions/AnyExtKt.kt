package me.greenlight.common.extensions

import android.content.Context

import kr.h_2
import kr.u_2

/**
 * A String is returned as is, an Int is read as a string resource id, and any other value gives
 * null.
 */
fun Any?.toString(context: Context): String? = when (this) {
    is String -> this
    is CharSequence -> toString()
    is Int -> context.getString(this)
    else -> null
}

val Any?.isNull: Boolean
    get() = this == null

val Any?.isNotNull: Boolean
    get() = this != null

fun <T> T.wrapWithFlowable(): h_2<T> = h_2.u(this)

fun <T> T.wrapWithSingle(): u_2<T> = u_2.k(this)
