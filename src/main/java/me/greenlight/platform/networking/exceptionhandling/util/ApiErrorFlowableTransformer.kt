package me.greenlight.platform.networking.exceptionhandling.util

import java.io.IOException
import java.net.ConnectException
import java.net.SocketTimeoutException

import kr.h_2
import kr.j_2

import lz.d_2

import me.greenlight.platform.networking.exceptionhandling.data.APIError
import me.greenlight.platform.networking.exceptionhandling.exceptions.APIErrorException
import me.greenlight.platform.networking.exceptionhandling.exceptions.HttpGeneralErrorException
import me.greenlight.platform.networking.exceptionhandling.exceptions.HttpNoInternetConnectionException
import me.greenlight.platform.networking.exceptionhandling.exceptions.HttpServerDownException
import me.greenlight.platform.networking.exceptionhandling.exceptions.VendorDownException

/**
 * Transformers for Flowable-style streams. The WithResult variant turns d_2<T> items into T and
 * maps failures onto the exception types below.
 */
object ApiErrorFlowableTransformer {
    /**
     * Unlike flowableTransformerWithResult, this maps no error to one of the exception types.
     */
    fun <T> flowableTransformer(): j_2<T, T> {
        return j_2 { upstream ->
            // Upstream errors are passed on unchanged
            upstream.B { throwable: Throwable ->
                h_2.n(throwable)
            }
        }
    }

    fun <T> flowableTransformerWithResult(): j_2<d_2<T>, T> {
        return j_2 { upstream ->
            upstream.p { it ->
                if (!it.c() && it.e() != null) {
                    // This branch runs only when it.c() is false and it.e() is non-null. The !!
                    // relies on that check. Every other item is classified by it.a() below.
                    val response = it.e()!!
                    // A successful response emits its body. Any other response is classified by
                    // its HTTP status code.
                    when (response.isSuccessful) {
                        true -> h_2.u(response.body())
                        false -> when {
                            // The first matching predicate wins, so the order of these checks
                            // decides the exception for a code that matches more than one.
                            APIError.isClientError(response.code()) -> {
                                // Client and server errors build the full APIError from the
                                // response. The vendor-down branch carries only the code and
                                // status message.
                                val apiError = APIError.fromResponse(response)
                                h_2.n(APIErrorException(apiError))
                            }
                            APIError.isVendorDownError(response.code()) -> {
                                h_2.n(
                                    VendorDownException(
                                        response.code(),
                                        response.message(),
                                    ),
                                )
                            }
                            // There is no cache-miss branch here. A cache-miss code skips this
                            // branch and ends in the generic Exception below.
                            APIError.isServerError(response.code()) && !APIError.isCacheMiss(
                                response.code(),
                            ) -> {
                                val apiError = APIError.fromResponse(response)
                                h_2.n(APIErrorException(apiError))
                            }
                            else -> {
                                // Only the HTTP status message is kept; the code and body are
                                // dropped.
                                return@p h_2.n(Exception(response.message()))
                            }
                        }
                    }
                } else {
                    when (val throwable = it.a()) {
                        is IOException -> {
                            // ConnectException and SocketTimeoutException are both IOExceptions,
                            // so they must be separated inside this branch.
                            when (throwable) {
                                is ConnectException -> {
                                    return@p h_2.n(
                                        HttpNoInternetConnectionException(
                                            "Connection Error",
                                            throwable,
                                        ),
                                    )
                                }
                                is SocketTimeoutException -> {
                                    // A timeout is reported as the server being down, not as a
                                    // missing connection.
                                    return@p h_2.n(
                                        HttpServerDownException(
                                            "Connection Timeout",
                                            throwable,
                                        ),
                                    )
                                }

                                else -> {
                                    // Every other IOException is treated like a failed connection.
                                    return@p h_2.n(
                                        HttpNoInternetConnectionException(
                                            "Connection Error",
                                            throwable,
                                        ),
                                    )
                                }
                            }
                        }

                        else -> {
                            return@p h_2.n(HttpGeneralErrorException("Http Error", throwable))
                        }
                    }
                }
            }
        }
    }
}
