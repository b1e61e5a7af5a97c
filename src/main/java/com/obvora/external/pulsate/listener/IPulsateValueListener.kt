/*
 * Callback for an asynchronous value: onSuccess with the value, or onError with the failure.
 */
package com.obvora.external.pulsate.listener

interface IPulsateValueListener<T> {
    fun onSuccess(value: T)
    fun onError(e: Throwable)
}
