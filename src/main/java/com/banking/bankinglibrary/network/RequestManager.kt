package com.banking.bankinglibrary.network

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import com.banking.bankinglibrary.interfaces.NetworkEventListener
import com.banking.bankinglibrary.interfaces.NetworkEventListener.Status
import com.banking.bankinglibrary.model.datacontainer.ErrorDataContainer
import com.banking.bankinglibrary.model.request.beans.BaseInfoObj
import com.banking.bankinglibrary.utils.Utils
import com.google.gson.Gson
import data.BankingDataManager
import java.io.IOException
import java.net.UnknownHostException
import java.util.concurrent.Executors
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Sends the *InfoObj requests to the bank's backend (Utils.getServiceUrl()) and answers with a
 * Message: what and arg2 = the request type, arg1 = a NetworkEventListener.Status code; a
 * successful answer's body is in obj, an error's text under [KEY_ERROR] in data. A 401 to a
 * request that carried the session (the bank no longer knows it) is STATUS_LOGOUT.
 */
object RequestManager {
    const val KEY_ERROR = "error"
    const val KEY_HTTP_CODE = "httpCode"

    private val client = OkHttpClient()
    private val executor = Executors.newSingleThreadExecutor()
    private val JSON = "application/json; charset=utf-8".toMediaType()

    /** Runs [infoObj] on this thread and returns its answer. */
    @JvmStatic
    fun execute(infoObj: BaseInfoObj): Message {
        val builder = Request.Builder().url(Utils.getServiceUrl() + infoObj.getPath())
        val session = BankingDataManager.getInstance().session
        session?.let { builder.header("Authorization", "Bearer $it") }
        val body = infoObj.getBody()
        if (body != null) builder.method(infoObj.method, body.toRequestBody(JSON)) else builder.method(infoObj.method, null)
        return try {
            client.newCall(builder.build()).execute().use { response ->
                val text = response.body?.string().orEmpty()
                val status = when {
                    response.isSuccessful -> Status.STATUS_SUCCESS
                    response.code == 401 -> if (session != null) Status.STATUS_LOGOUT else Status.STATUS_UNAUTHORIZED
                    response.code == 503 -> Status.STATUS_SERVICE_UNAVAILABLE
                    response.code >= 500 -> Status.STATUS_SERVER_ERROR
                    else -> Status.STATUS_FAIL
                }
                if (status == Status.STATUS_SUCCESS) infoObj.onResponse(text)
                message(infoObj, status, if (status == Status.STATUS_SUCCESS) text else null, text, response.code)
            }
        } catch (e: UnknownHostException) {
            message(infoObj, Status.STATUS_UNKNOWN_HOST, null, e.message, 0)
        } catch (e: IOException) {
            message(infoObj, Status.STATUS_NO_NETWORK, null, e.message, 0)
        }
    }

    /** The bank's error object of a failed answer [msg] (its text under [KEY_ERROR]), or null when it carries none. */
    @JvmStatic
    fun errorOf(msg: Message): ErrorDataContainer? =
        runCatching { Gson().fromJson(msg.data.getString(KEY_ERROR), ErrorDataContainer::class.java) }.getOrNull()

    /** Runs [infoObj] in the background; its answer goes to Utils.getNetworkEventDispatcher(). */
    @JvmStatic
    fun send(infoObj: BaseInfoObj) {
        executor.execute { Utils.getNetworkEventDispatcher().dispatch(execute(infoObj)) }
    }

    /** Runs [infoObj] on a thread of its own; its answer goes to [listener] on the main thread. */
    @JvmStatic
    fun send(infoObj: BaseInfoObj, listener: NetworkEventListener) {
        Thread { execute(infoObj).let { msg -> Handler(Looper.getMainLooper()).post { listener.onNetworkMessage(msg) } } }.start()
    }

    private fun message(infoObj: BaseInfoObj, status: Status, body: String?, error: String?, httpCode: Int): Message {
        val msg = Message.obtain()
        msg.what = infoObj.requestType
        msg.arg1 = status.code
        msg.arg2 = infoObj.requestType
        msg.obj = body
        msg.data = Bundle().apply {
            putInt(KEY_HTTP_CODE, httpCode)
            if (body == null) putString(KEY_ERROR, error)
        }
        return msg
    }
}
