package me.greenlight.platform.networking.exceptionhandling.util

import java.io.IOException
import java.net.ConnectException
import java.net.SocketTimeoutException

import kr.u_2
import kr.z_2

import lz.d_2

import me.greenlight.platform.networking.exceptionhandling.data.APIError
import me.greenlight.platform.networking.exceptionhandling.exceptions.APIErrorException
import me.greenlight.platform.networking.exceptionhandling.exceptions.CacheMissException
import me.greenlight.platform.networking.exceptionhandling.exceptions.HttpGeneralErrorException
import me.greenlight.platform.networking.exceptionhandling.exceptions.HttpNoInternetConnectionException
import me.greenlight.platform.networking.exceptionhandling.exceptions.HttpServerDownException
import me.greenlight.platform.networking.exceptionhandling.exceptions.VendorDownException

/**
 * Transformers for Single-style streams. This is the only result-based variant here that maps
 * cache-miss codes to CacheMissException.
 */
object ApiErrorSingleTransformer {
    /**
     * Unlike singleTransformerWithResult, this maps no error to one of the exception types.
     */
    fun <T> singleTransformer(): z_2<T, T> {
        return z_2 { upstream ->
            // Upstream errors are passed on unchanged
            upstream.n { throwable: Throwable ->
                u_2.g(throwable)
            }
        }
    }

    fun <T> singleTransformerWithResult(): z_2<d_2<T>, T> {
        return z_2 { upstream ->
            upstream.i { it ->
                if (!it.c() && it.e() != null) {
                    // This branch runs only when it.c() is false and it.e() is non-null. The !!
                    // relies on that check. Every other item is classified by it.a() below.
                    val response = it.e()!!
                    // This is one flat when, and the first true branch wins. Success is tested
                    // first, so a successful response is never classified by its code.
                    when {
                        response.isSuccessful -> {
                            u_2.k(response.body())
                        }
                        APIError.isClientError(response.code()) -> {
                            // Client and server errors build the full APIError from the response.
                            // The vendor-down and cache-miss branches carry only the code and
                            // status message.
                            val apiError = APIError.fromResponse(response)
                            u_2.g(APIErrorException(apiError))
                        }
                        APIError.isVendorDownError(response.code()) -> {
                            u_2.g(
                                VendorDownException(
                                    response.code(),
                                    response.message(),
                                ),
                            )
                        }
                        // This comes before the server-error branch, so a cache-miss code never
                        // reaches that branch.
                        APIError.isCacheMiss(response.code()) -> {
                            u_2.g(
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
                            u_2.g(APIErrorException(apiError))
                        }
                        else -> {
                            // Codes matching no predicate keep only the HTTP status message.
                            u_2.g(Exception(response.message()))
                        }
                    }
                } else {
                    when (val throwable = it.a()) {
                        is IOException -> {
                            // ConnectException and SocketTimeoutException are both IOExceptions,
                            // so they must be separated inside this branch.
                            when (throwable) {
                                is ConnectException -> {
                                    u_2.g(
                                        HttpNoInternetConnectionException(
                                            "Connection Error",
                                            throwable,
                                        ),
                                    )
                                }
                                is SocketTimeoutException -> {
                                    // A timeout is reported as the server being down, not as a
                                    // missing connection.
                                    u_2.g(
                                        HttpServerDownException(
                                            "Connection Timeout",
                                            throwable,
                                        ),
                                    )
                                }

                                else -> {
                                    // Every other IOException is treated like a failed connection.
                                    u_2.g(
                                        HttpNoInternetConnectionException(
                                            "Connection Error",
                                            throwable,
                                        ),
                                    )
                                }
                            }
                        }

                        else -> u_2.g(HttpGeneralErrorException("Http Error", throwable))
                    }
                }
            }
        }
    }
}
