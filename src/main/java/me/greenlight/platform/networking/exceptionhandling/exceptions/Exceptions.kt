package me.greenlight.platform.networking.exceptionhandling.exceptions

import me.greenlight.platform.networking.exceptionhandling.data.APIError

/** The API answered with an error; [apiError] holds its code and message. */
class APIErrorException(val apiError: APIError) : Exception(apiError.message)

/** A vendor behind the API is down. */
class VendorDownException(val httpCode: Int, message: String?) : Exception(message)

/** A request restricted to the cache found nothing there. */
class CacheMissException(val httpCode: Int, message: String?) : Exception(message)

/** The server did not answer in time. */
class HttpServerDownException(message: String, cause: Throwable?) : Exception(message, cause)

/** No connection could be made. */
class HttpNoInternetConnectionException(message: String, cause: Throwable?) : Exception(message, cause)

/** Any other failure of the call. */
class HttpGeneralErrorException(message: String, cause: Throwable?) : Exception(message, cause)
