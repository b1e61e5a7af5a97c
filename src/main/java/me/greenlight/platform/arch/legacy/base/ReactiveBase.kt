/*
 * Wraps this state, cast to T, in a one-item Flowable; a wrong T throws ClassCastException.
 */
package me.greenlight.platform.arch.legacy.base

import io.reactivex.Flowable

@Deprecated("")
inline fun <reified T> BaseState.flowable(): Flowable<T> = Flowable.just(this as T)
