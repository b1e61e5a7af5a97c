package me.greenlight.platform.networking.exceptionhandling.data

import com.google.gson.Gson
import retrofit2.Response

/**
 * An error the API answered with: its HTTP code and the message of its error body.
 */
data class APIError(
    val httpCode: Int,
    val message: String?,
) {
    companion object {
        private const val CACHE_MISS = 504
        private const val VENDOR_DOWN = 503

        fun isClientError(code: Int): Boolean = code in 400..499

        fun isServerError(code: Int): Boolean = code in 500..599

        /** OkHttp answers 504 when a request restricted to the cache finds nothing there. */
        fun isCacheMiss(code: Int): Boolean = code == CACHE_MISS

        fun isVendorDownError(code: Int): Boolean = code == VENDOR_DOWN

        /**
         * The code is the response's; the message is the error body's when it holds one, else
         * the status message.
         */
        fun fromResponse(response: Response<*>): APIError {
            val parsed = runCatching {
                Gson().fromJson(response.errorBody()?.string(), APIError::class.java)
            }.getOrNull()
            return APIError(response.code(), parsed?.message ?: response.message())
        }
    }
}
