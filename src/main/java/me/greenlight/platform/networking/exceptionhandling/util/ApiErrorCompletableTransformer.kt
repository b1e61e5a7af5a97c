/*
 * Rewrites a Completable's errors into the platform's exception types and lets completion pass
 * through untouched. The transformer wraps upstream in onErrorResumeNext and picks a replacement
 * error by type. For an HttpException, the error body is parsed by Gson into an APIError, and its
 * httpCode selects the exception. I/O failures are split by socket exception subtype. Anything
 * else becomes HttpGeneralErrorException. Every branch ends in Completable.error, so a failing
 * source still fails downstream, only with a different throwable.
 */
package me.greenlight.platform.networking.exceptionhandling.util

import java.io.IOException
import java.net.ConnectException
import java.net.SocketTimeoutException

import io.reactivex.Completable
import io.reactivex.CompletableTransformer

import me.greenlight.platform.networking.exceptionhandling.data.APIError
import me.greenlight.platform.networking.exceptionhandling.exceptions.APIErrorException
import me.greenlight.platform.networking.exceptionhandling.exceptions.CacheMissException
import me.greenlight.platform.networking.exceptionhandling.exceptions.HttpGeneralErrorException
import me.greenlight.platform.networking.exceptionhandling.exceptions.HttpNoInternetConnectionException
import me.greenlight.platform.networking.exceptionhandling.exceptions.HttpServerDownException
import me.greenlight.platform.networking.exceptionhandling.exceptions.VendorDownException

import retrofit2.HttpException

object ApiErrorCompletableTransformer {
    fun completableTransformer(): CompletableTransformer {
        return CompletableTransformer { upstream ->
            upstream.onErrorResumeNext { throwable ->
                when (throwable) {
                    is HttpException -> {
                        // The error body is parsed into an APIError to classify the failure
                        val apiError =
                            try {
                                // errorBody().string() reads and consumes the body once. An absent
                                // response or body gives a null string, and Gson returns null for
                                // it. Invalid JSON throws and is caught below. Both cases end in
                                // HttpGeneralErrorException carrying the original HttpException.
                                com.google.gson.Gson().fromJson(
                                    throwable.response()?.errorBody()?.string(),
                                    APIError::class.java,
                                )
                            } catch (e: Exception) {
                                null
                            } ?: return@onErrorResumeNext Completable.error(HttpGeneralErrorException("Http Error", throwable))

                        // Branches are tried in order and the first match wins. The value tested
                        // is the httpCode parsed from the body, not the HTTP status line, so a
                        // body reporting a code that passes isClientError yields APIErrorException
                        // whatever the status was.
                        when {
                            APIError.isClientError(apiError.httpCode) -> Completable.error(APIErrorException(apiError))
                            APIError.isVendorDownError(apiError.httpCode) -> Completable.error(
                                VendorDownException(
                                    apiError.httpCode,
                                    apiError.message,
                                ),
                            )
                            // The cache-miss test sits before the server-error test, so a code
                            // passing both isCacheMiss and isServerError ends as
                            // CacheMissException.
                            APIError.isCacheMiss(apiError.httpCode) -> Completable.error(
                                CacheMissException(
                                    apiError.httpCode,
                                    apiError.message,
                                ),
                            )
                            APIError.isServerError(apiError.httpCode) && !APIError.isCacheMiss(apiError.httpCode) -> Completable.error(
                                APIErrorException(apiError),
                            )
                            else -> Completable.error(Exception(apiError.message))
                        }
                    }
                    is IOException -> {
                        // Only these two subtypes are told apart. Any other IOException, such as
                        // an UnknownHostException, is reported as a lost connection.
                        when (throwable) {
                            is ConnectException -> {
                                Completable.error(
                                    HttpNoInternetConnectionException(
                                        "Connection Error",
                                        throwable,
                                    ),
                                )
                            }
                            is SocketTimeoutException -> {
                                // A timeout is the one I/O failure mapped to the server-down type
                                // instead of the no-connection type.
                                Completable.error(
                                    HttpServerDownException(
                                        "Connection Timeout",
                                        throwable,
                                    ),
                                )
                            }
                            else -> {
                                Completable.error(
                                    HttpNoInternetConnectionException(
                                        "Connection Error",
                                        throwable,
                                    ),
                                )
                            }
                        }
                    }

                    else -> {
                        // Non-HTTP, non-I/O failures keep the original throwable inside the
                        // general HTTP error.
                        return@onErrorResumeNext Completable.error(HttpGeneralErrorException("Http Error", throwable))
                    }
                }
            }
        }
    }
}
