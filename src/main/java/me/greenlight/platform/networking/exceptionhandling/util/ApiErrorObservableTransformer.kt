package me.greenlight.platform.networking.exceptionhandling.util

import java.io.IOException
import java.net.ConnectException
import java.net.SocketTimeoutException

import kr.o_2
import kr.r_2

import lz.d_2

import me.greenlight.platform.networking.exceptionhandling.data.APIError
import me.greenlight.platform.networking.exceptionhandling.exceptions.APIErrorException
import me.greenlight.platform.networking.exceptionhandling.exceptions.HttpGeneralErrorException
import me.greenlight.platform.networking.exceptionhandling.exceptions.HttpNoInternetConnectionException
import me.greenlight.platform.networking.exceptionhandling.exceptions.HttpServerDownException
import me.greenlight.platform.networking.exceptionhandling.exceptions.VendorDownException

/**
 * Transformers for Observable-style streams. The WithResult variant turns d_2<T> items into T and
 * maps failures onto the exception types below.
 */
object ApiErrorObservableTransformer {
    /**
     * Unlike observableTransformerWithResult, this maps no error to one of the exception types.
     */
    fun <T> observableTransformer(): r_2<T, T> {
        return r_2 { upstream ->
            // Upstream errors are passed on unchanged
            upstream.p { throwable: Throwable ->
                o_2.f(throwable)
            }
        }
    }

    fun <T> observableTransformerWithResult(): r_2<d_2<T>, T> {
        return r_2 { upstream ->
            upstream.h { it ->
                if (!it.c() && it.e() != null) {
                    // This branch runs only when it.c() is false and it.e() is non-null. The !!
                    // relies on that check. Every other item is classified by it.a() below.
                    val response = it.e()!!
                    when {
                        // A successful response emits its body before any status-code check runs.
                        response.isSuccessful -> o_2.m(response.body())
                        else -> when {
                            // The first matching predicate wins, so the order of these checks
                            // decides the exception for a code that matches more than one.
                            APIError.isClientError(response.code()) -> {
                                // Client and server errors build the full APIError from the
                                // response. The vendor-down branch carries only the code and
                                // status message.
                                val apiError = APIError.fromResponse(response)
                                o_2.f(APIErrorException(apiError))
                            }
                            APIError.isVendorDownError(response.code()) -> {
                                o_2.f(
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
                                o_2.f(APIErrorException(apiError))
                            }
                            else -> {
                                // Only the HTTP status message is kept; the code and body are
                                // dropped.
                                return@h o_2.f(Exception(response.message()))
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
                                    return@h o_2.f(
                                        HttpNoInternetConnectionException(
                                            "Connection Error",
                                            throwable,
                                        ),
                                    )
                                }
                                is SocketTimeoutException -> {
                                    // A timeout is reported as the server being down, not as a
                                    // missing connection.
                                    return@h o_2.f(
                                        HttpServerDownException(
                                            "Connection Timeout",
                                            throwable,
                                        ),
                                    )
                                }

                                else -> {
                                    // Every other IOException is treated like a failed connection.
                                    return@h o_2.f(
                                        HttpNoInternetConnectionException(
                                            "Connection Error",
                                            throwable,
                                        ),
                                    )
                                }
                            }
                        }

                        else -> {
                            return@h o_2.f(HttpGeneralErrorException("Http Error", throwable))
                        }
                    }
                }
            }
        }
    }
}
