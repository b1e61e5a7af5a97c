package com.banking.core.commands

import android.os.Handler
import android.os.Looper
import com.banking.bankinglibrary.interfaces.NetworkEventListener.Status
import com.banking.bankinglibrary.model.request.beans.BaseInfoObj
import com.banking.bankinglibrary.network.RequestManager
import com.banking.core.models.response.ErrorResponse
import com.google.gson.Gson
import com.google.gson.JsonParser
import java.util.concurrent.Executors

/**
 * Sends the commands' requests through the app's request layer on a background thread and hands
 * the answer (the body, or the bank's error as an ErrorResponse) to the main thread.
 */
object BankCall {
    private val executor = Executors.newSingleThreadExecutor()
    private val main = Handler(Looper.getMainLooper())

    private class Request(type: Int, override val method: String, private val path: String, private val body: Any?) : BaseInfoObj(type) {
        override fun getPath(): String = path
        override fun getBody(): String? = body?.let { Gson().toJson(it) }
    }

    fun enqueue(type: Int, method: String, path: String, body: Any?, onAnswer: (String?, ErrorResponse?) -> Unit) {
        executor.execute {
            val msg = RequestManager.execute(Request(type, method, path, body))
            val answer = if (msg.arg1 == Status.STATUS_SUCCESS.code) msg.obj as String else null
            val error = if (answer == null) errorOf(msg.data.getString(RequestManager.KEY_ERROR), msg.data.getInt(RequestManager.KEY_HTTP_CODE)) else null
            main.post { onAnswer(answer, error) }
        }
    }

    /** The bank's error object ({errorCode, errorType, message}) as an ErrorResponse. */
    private fun errorOf(text: String?, httpCode: Int): ErrorResponse {
        val json = runCatching { JsonParser.parseString(text.orEmpty()).asJsonObject }.getOrNull()
        return ErrorResponse(
            errorMessage = json?.get("message")?.asString ?: text,
            code = httpCode,
            errorType = json?.get("errorType")?.asString,
            errorCode = json?.get("errorCode")?.asString,
        )
    }
}
