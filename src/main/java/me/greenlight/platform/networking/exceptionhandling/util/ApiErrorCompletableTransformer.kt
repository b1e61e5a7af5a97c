package me.greenlight.platform.networking.exceptionhandling.util

import java.io.IOException
import java.net.ConnectException
import java.net.SocketTimeoutException

import kr.a_2
import kr.f_2

import me.greenlight.platform.networking.exceptionhandling.data.APIError
import me.greenlight.platform.networking.exceptionhandling.exceptions.APIErrorException
import me.greenlight.platform.networking.exceptionhandling.exceptions.CacheMissException
import me.greenlight.platform.networking.exceptionhandling.exceptions.HttpGeneralErrorException
import me.greenlight.platform.networking.exceptionhandling.exceptions.HttpNoInternetConnectionException
import me.greenlight.platform.networking.exceptionhandling.exceptions.HttpServerDownException
import me.greenlight.platform.networking.exceptionhandling.exceptions.VendorDownException

import retrofit2.HttpException

/**
 * Maps each throwable reaching the lambda onto the exception types below, so callers see typed
 * failures instead of raw network errors.
 */
object ApiErrorCompletableTransformer {
    fun completableTransformer(): f_2 {
        return f_2 { upstream ->
            upstream.e { throwable ->
                when (throwable) {
                    is HttpException -> {
                        // The error body is parsed into an APIError to classify the failure
                        val apiError =
                            com.google.gson.Gson().fromJson(
                                throwable.response()?.errorBody()?.string(),
                                APIError::class.java,
                            )

                        // The code comes from httpCode in the parsed error body, not from the
                        // response status line. The first matching branch wins, so a code matching
                        // several predicates gets the earliest branch's exception.
                        when {
                            APIError.isClientError(apiError.httpCode) -> a_2.d(APIErrorException(apiError))
                            APIError.isVendorDownError(apiError.httpCode) -> a_2.d(
                                VendorDownException(
                                    apiError.httpCode,
                                    apiError.message,
                                ),
                            )
                            // This comes before the server-error branch, so a cache-miss code
                            // never reaches that branch.
                            APIError.isCacheMiss(apiError.httpCode) -> a_2.d(
                                CacheMissException(
                                    apiError.httpCode,
                                    apiError.message,
                                ),
                            )
                            APIError.isServerError(apiError.httpCode) && !APIError.isCacheMiss(apiError.httpCode) -> a_2.d(
                                APIErrorException(apiError),
                            )
                            else -> a_2.d(Exception(apiError.message))
                        }
                    }
                    is IOException -> {
                        // retrofit2.HttpException is not an IOException, so the outer branches
                        // never overlap. ConnectException and SocketTimeoutException are both
                        // IOExceptions, so they are told apart only here.
                        when (throwable) {
                            is ConnectException -> {
                                a_2.d(
                                    HttpNoInternetConnectionException(
                                        "Connection Error",
                                        throwable,
                                    ),
                                )
                            }
                            is SocketTimeoutException -> {
                                // A timeout is reported as the server being down, not as a missing
                                // connection.
                                a_2.d(
                                    HttpServerDownException(
                                        "Connection Timeout",
                                        throwable,
                                    ),
                                )
                            }
                            else -> {
                                // Every other IOException is treated like a failed connection.
                                a_2.d(
                                    HttpNoInternetConnectionException(
                                        "Connection Error",
                                        throwable,
                                    ),
                                )
                            }
                        }
                    }

                    else -> {
                        // Anything that is neither HTTP nor I/O is wrapped here, with the original
                        // kept as the cause.
                        return@e a_2.d(HttpGeneralErrorException("Http Error", throwable))
                    }
                }
            }
        }
    }
}
