package com.banking.bankinglibrary.arch

/** The state of one request: running, answered with [Success.data], or failed with [Error.message] ([Error.cause]). */
sealed class Resource<out T> {
    object Loading : Resource<Nothing>()
    data class Success<T>(val data: T) : Resource<T>()
    data class Error(val message: String?, val cause: Throwable? = null) : Resource<Nothing>()
}
