/*
 * Stamps each outgoing OkHttp request with a locale-datetime header that holds the device's
 * current time, and leaves the rest of the request unchanged.
 */
package me.greenlight.platform.networking

import java.io.IOException
import java.util.Locale
import okhttp3.Interceptor
import okhttp3.Response
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter

public class LocalDatetimeRequestInterceptor : Interceptor {

    private val ISO8601_DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"

    /**
     * Get formatted date.
     *
     * @param zonedDateTime the zoned date time
     */
    private fun getFormattedDateTime(zonedDateTime: ZonedDateTime): String {
        // A new formatter is built on every request, and the pattern always writes three
        // millisecond digits.
        val formatter = DateTimeFormatter.ofPattern(ISO8601_DATE_FORMAT, Locale.ENGLISH)
        return formatter.format(zonedDateTime)
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // addHeader appends rather than replaces, so a locale-datetime header already on the
        // request is kept alongside the new one.
        val builder = request.newBuilder().addHeader("locale-datetime", getFormattedDateTime(ZonedDateTime.now()))
        return chain.proceed(builder.build())
    }

}
