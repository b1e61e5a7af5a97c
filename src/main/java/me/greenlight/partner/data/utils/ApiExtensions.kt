/*
 * Unwraps a Retrofit response to its body: it throws IOException with the error body text on a
 * non-2xx status, or when a successful body is null.
 */
package me.greenlight.partner.data.utils

import java.io.IOException

import me.greenlight.platform.arch.coverage.ExcludeFromGeneratedCoverageReport

@ExcludeFromGeneratedCoverageReport
internal fun <T> retrofit2.Response<T>.getOrThrow(): T {
    if (isSuccessful.not()) {
        val errorMessage = errorBody()?.string() ?: "No error body"
        throw IOException(errorMessage)
    }
    return this.body()
        ?: throw IOException("Couldn't load data. Body is null")
}
