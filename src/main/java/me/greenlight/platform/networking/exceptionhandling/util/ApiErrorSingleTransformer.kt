/*
 * Converts Single streams of Retrofit Result wrappers into a Single of the body, or a failure with
 * a platform exception type. singleTransformerWithResult flatMaps the one Result. A successful
 * response is tested first, and the remaining status predicates are checked in one ordered when.
 * This is the only Result-based variant with a cache-miss branch. A Result without a usable
 * response is classified by its throwable's type. singleTransformer forwards value and error
 * unchanged.
 */
package me.greenlight.platform.networking.exceptionhandling.util

import java.io.IOException
import java.net.ConnectException
import java.net.SocketTimeoutException

import io.reactivex.Single
import io.reactivex.SingleTransformer

import retrofit2.adapter.rxjava2.Result

import me.greenlight.platform.networking.exceptionhandling.data.APIError
import me.greenlight.platform.networking.exceptionhandling.exceptions.APIErrorException
import me.greenlight.platform.networking.exceptionhandling.exceptions.CacheMissException
import me.greenlight.platform.networking.exceptionhandling.exceptions.HttpGeneralErrorException
import me.greenlight.platform.networking.exceptionhandling.exceptions.HttpNoInternetConnectionException
import me.greenlight.platform.networking.exceptionhandling.exceptions.HttpServerDownException
import me.greenlight.platform.networking.exceptionhandling.exceptions.VendorDownException

object ApiErrorSingleTransformer {
    /**
     * Resuming with Single.error of the same throwable leaves success and failure exactly as
     * upstream produced them.
     */
    fun <T> singleTransformer(): SingleTransformer<T, T> {
        return SingleTransformer { upstream ->
            // Upstream errors are passed on unchanged
            upstream.onErrorResumeNext { throwable: Throwable ->
                Single.error(throwable)
            }
        }
    }

    /**
     * The single Result item either becomes its body or is turned into one typed error, so the
     * returned Single always ends with exactly one signal.
     */
    fun <T> singleTransformerWithResult(): SingleTransformer<Result<T>, T> {
        return SingleTransformer { upstream ->
            upstream.flatMap { it ->
                if (!it.isError && it.response() != null) {
                    // This branch runs only when it.isError is false and it.response() is non-null. The !!
                    // relies on that check. Every other item is classified by it.error() below.
                    val response = it.response()!!
                    when {
                        response.isSuccessful -> {
                            // A Single cannot complete without a value, so there is no empty
                            // fallback here as in the Flowable and Observable variants.
                            Single.just(response.body())
                        }
                        // Predicates run top to bottom and the first true one decides the
                        // exception. For example, a code passing both isClientError and
                        // isServerError yields the client branch's APIErrorException.
                        APIError.isClientError(response.code()) -> {
                            val apiError = APIError.fromResponse(response)
                            Single.error(APIErrorException(apiError))
                        }
                        APIError.isVendorDownError(response.code()) -> {
                            Single.error(
                                VendorDownException(
                                    response.code(),
                                    response.message(),
                                ),
                            )
                        }
                        // Placing the cache-miss test before the server-error test makes a code
                        // that passes both become CacheMissException with the status and reason
                        // phrase.
                        APIError.isCacheMiss(response.code()) -> {
                            Single.error(
                                CacheMissException(
                                    response.code(),
                                    response.message(),
                                ),
                            )
                        }
                        APIError.isServerError(response.code()) && !APIError.isCacheMiss(
                            response.code(),
                        ) -> {
                            val apiError = APIError.fromResponse(response)
                            Single.error(APIErrorException(apiError))
                        }
                        else -> {
                            // Unclaimed statuses fail with a plain Exception carrying only the
                            // reason phrase.
                            Single.error(Exception(response.message()))
                        }
                    }
                } else {
                    // Handles Results flagged as errors or lacking a response.
                    when (val throwable = it.error()) {
                        is IOException -> {
                            when (throwable) {
                                is ConnectException -> {
                                    Single.error(
                                        HttpNoInternetConnectionException(
                                            "Connection Error",
                                            throwable,
                                        ),
                                    )
                                }
                                is SocketTimeoutException -> {
                                    // Timeouts are the only I/O failure reported as server-down. A
                                    // ConnectException and every other IOException become the
                                    // no-connection type, and non-I/O throwables become
                                    // HttpGeneralErrorException.
                                    Single.error(
                                        HttpServerDownException(
                                            "Connection Timeout",
                                            throwable,
                                        ),
                                    )
                                }

                                else -> {
                                    Single.error(
                                        HttpNoInternetConnectionException(
                                            "Connection Error",
                                            throwable,
                                        ),
                                    )
                                }
                            }
                        }

                        else -> Single.error(HttpGeneralErrorException("Http Error", throwable))
                    }
                }
            }
        }
    }
}
