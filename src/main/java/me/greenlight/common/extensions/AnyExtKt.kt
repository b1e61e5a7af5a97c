/*
 * Small helpers that accept any value, even null: resolving a value to display text, null checks,
 * and wrapping a value in a one-item RxJava stream.
 */
package me.greenlight.common.extensions

import android.content.Context

import io.reactivex.Flowable
import io.reactivex.Single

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

fun <T> T.wrapWithFlowable(): Flowable<T> = Flowable.just(this)

fun <T> T.wrapWithSingle(): Single<T> = Single.just(this)
