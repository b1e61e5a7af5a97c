package me.greenlight.learn.data.model

/**
 * The state of one fetch. Loading and Failure may carry the data held before, so a screen can keep
 * showing it.
 */
sealed class FetchState<T> {
    data class Loading<T>(val currentData: T? = null) : FetchState<T>()
    data class Success<T>(val data: T) : FetchState<T>()
    data class Failure<T>(val reason: Throwable, val data: T? = null) : FetchState<T>()
}
