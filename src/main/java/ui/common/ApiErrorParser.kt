/*
 * Process-wide holder for request context, namely the demo and muiUser flags, the latest headers,
 * an app context and the last error. It also turns an XML error body into a JSON ErrorResponse
 * body. buildErrorBody pulls errorCode, errorMessage and statusMessage out of the XML with a pull
 * parser and serialises them with a freshly built Moshi. getAuthorizationToken reads whatever
 * headers were last assigned, so headers must be set first.
 */
package ui.common

import android.content.Context
import com.banking.core.models.response.ErrorResponse
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.Rfc3339DateJsonAdapter
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.StringReader
import java.util.Date
import okhttp3.Headers
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserFactory

object ApiErrorParser {
    var demoMode = false
    var muiUser = false
    var headers: Headers? = null
    var appContext: Context? = null
    private var lastError: ErrorResponse? = null

    fun setLastError(error: ErrorResponse?) {
        lastError = error
    }

    /**
     * The name match ignores case; the result is an empty string when headers is null or has no
     * authorization_token entry.
     */
    fun getAuthorizationToken(): String {
        var token = ""
        headers?.let { headerList ->
            // only the first matching header is used
            for ((name, value) in headerList) {
                if (name.equals("authorization_token", ignoreCase = true)) {
                    value ?: break
                    token = value
                    break
                }
            }
        }
        return token
    }

    /**
     * Builds a new instance on each call; Kotlin reflection handles data classes, and dates are
     * RFC 3339 with nulls passed through.
     */
    fun createMoshi(): Moshi {
        return Moshi.Builder()
            .add(KotlinJsonAdapterFactory())
            .add(Date::class.java, Rfc3339DateJsonAdapter().nullSafe())
            .build()
    }

    /**
     * Malformed XML makes the pull parser throw, and nothing here catches that.
     */
    fun buildErrorBody(originalBodyString: String): ResponseBody {
        val errorInfo: ErrorResponse = parseErrorResponse(originalBodyString)
        val bodyString = createMoshi().adapter(ErrorResponse::class.java).toJson(errorInfo)
        return bodyString!!.toResponseBody("application/json".toMediaType())
    }

    private fun parseErrorResponse(xmlString: String): ErrorResponse {
        val factory = XmlPullParserFactory.newInstance()
        val parser = factory.newPullParser()
        parser.setInput(StringReader(xmlString))

        var eventType: Int = parser.eventType
        var errorCode: String? = null
        var errorMessage: String? = null
        var statusMessage: String? = null

        while (eventType != XmlPullParser.END_DOCUMENT) {
            if (eventType == XmlPullParser.START_TAG) {
                when {
                    // Matching uses contains, so a prefixed tag such as ns:errorCode also counts.
                    // A repeated tag overwrites the earlier value, and a missing tag leaves its
                    // field null.
                    parser.name.contains("errorCode") -> {
                        // nextText leaves the parser on the END_TAG, so the following next() steps
                        // past it.
                        errorCode = parser.nextText()
                    }
                    parser.name.contains("errorMessage") -> {
                        errorMessage = parser.nextText()
                    }
                    parser.name.contains("statusMessage") -> {
                        statusMessage = parser.nextText()
                    }
                }
            }
            eventType = parser.next()
        }
        return ErrorResponse(errorMessage = errorMessage, statusMessage = statusMessage, errorCode = errorCode)
    }

    /**
     * muiUser defaults to false, so a call with one argument resets it.
     */
    fun setModes(isDemoMode: Boolean, isMuiUser: Boolean = false) {
        demoMode = isDemoMode
        muiUser = isMuiUser
    }
}
