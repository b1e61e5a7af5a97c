/*
 * Turns Observable streams of Retrofit Result wrappers into streams of response bodies, converting
 * failures into platform exception types. observableTransformerWithResult flatMaps every Result
 * into an inner Observable. That inner Observable emits the body, completes empty, or errors.
 * Non-successful statuses are classified by APIError predicates in a fixed order, and transport
 * errors by exception subtype. An inner error ends the merged stream, so later Results are never
 * seen. observableTransformer forwards everything unchanged.
 */
package me.greenlight.platform.networking.exceptionhandling.util

import java.io.IOException
import java.net.ConnectException
import java.net.SocketTimeoutException

import io.reactivex.Observable
import io.reactivex.ObservableTransformer

import retrofit2.adapter.rxjava2.Result

import me.greenlight.platform.networking.exceptionhandling.data.APIError
import me.greenlight.platform.networking.exceptionhandling.exceptions.APIErrorException
import me.greenlight.platform.networking.exceptionhandling.exceptions.HttpGeneralErrorException
import me.greenlight.platform.networking.exceptionhandling.exceptions.HttpNoInternetConnectionException
import me.greenlight.platform.networking.exceptionhandling.exceptions.HttpServerDownException
import me.greenlight.platform.networking.exceptionhandling.exceptions.VendorDownException

/**
 * Transformers for Observable-style streams. The WithResult variant turns Result<T> items into T and
 * maps failures onto the exception types below.
 */
object ApiErrorObservableTransformer {
    /**
     * Re-emitting the same throwable through Observable.error makes this a pass-through. Items,
     * errors and completion reach downstream as they arrived.
     */
    fun <T> observableTransformer(): ObservableTransformer<T, T> {
        return ObservableTransformer { upstream ->
            // Upstream errors are passed on unchanged
            upstream.onErrorResumeNext { throwable: Throwable ->
                Observable.error(throwable)
            }
        }
    }

    /**
     * Taking Result items lets network and HTTP failures reach this code as values. They are
     * rethrown here as typed errors, and only bodies go on as T.
     */
    fun <T> observableTransformerWithResult(): ObservableTransformer<Result<T>, T> {
        return ObservableTransformer { upstream ->
            upstream.flatMap { it ->
                if (!it.isError && it.response() != null) {
                    // This branch runs only when it.isError is false and it.response() is non-null. The !!
                    // relies on that check. Every other item is classified by it.error() below.
                    val response = it.response()!!
                    when {
                        // A successful response emits its body, or completes when there is no body,
                        // before any status-code check runs.
                        response.isSuccessful -> response.body()?.let { Observable.just<T>(it) } ?: Observable.empty<T>()
                        else -> when {
                            // Tested first among failures. APIError.fromResponse builds the
                            // payload for APIErrorException from the response itself.
                            APIError.isClientError(response.code()) -> {
                                val apiError = APIError.fromResponse(response)
                                Observable.error(APIErrorException(apiError))
                            }
                            // Vendor-down failures carry only the HTTP status code and reason
                            // phrase, and the error body is not parsed.
                            APIError.isVendorDownError(response.code()) -> {
                                Observable.error(
                                    VendorDownException(
                                        response.code(),
                                        response.message(),
                                    ),
                                )
                            }
                            // No cache-miss branch precedes this test. A cache-miss code that is
                            // not a client or vendor-down error therefore skips this branch and
                            // reaches the plain Exception below.
                            APIError.isServerError(response.code()) && !APIError.isCacheMiss(
                                response.code(),
                            ) -> {
                                val apiError = APIError.fromResponse(response)
                                Observable.error(APIErrorException(apiError))
                            }
                            else -> {
                                // Statuses matched by none of the predicates surface as a bare
                                // Exception holding just the reason phrase.
                                return@flatMap Observable.error(Exception(response.message()))
                            }
                        }
                    }
                } else {
                    // Covers Results flagged as errors and any Result without a response.
                    when (val throwable = it.error()) {
                        is IOException -> {
                            when (throwable) {
                                is ConnectException -> {
                                    return@flatMap Observable.error(
                                        HttpNoInternetConnectionException(
                                            "Connection Error",
                                            throwable,
                                        ),
                                    )
                                }
                                is SocketTimeoutException -> {
                                    // A socket timeout is reported as the server being down, while
                                    // ConnectException and other IOExceptions above and below map
                                    // to the no-connection type.
                                    return@flatMap Observable.error(
                                        HttpServerDownException(
                                            "Connection Timeout",
                                            throwable,
                                        ),
                                    )
                                }

                                else -> {
                                    return@flatMap Observable.error(
                                        HttpNoInternetConnectionException(
                                            "Connection Error",
                                            throwable,
                                        ),
                                    )
                                }
                            }
                        }

                        else -> {
                            // Every remaining throwable, whatever its type, is wrapped as a
                            // general HTTP error.
                            return@flatMap Observable.error(HttpGeneralErrorException("Http Error", throwable))
                        }
                    }
                }
            }
        }
    }
}
