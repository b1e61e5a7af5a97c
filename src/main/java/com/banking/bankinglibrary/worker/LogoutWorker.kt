/*
 * A WorkManager job that reads the session token from its input data, sends one logout request and
 * turns the outcome into a success, failure or retry result.
 */
package com.banking.bankinglibrary.worker

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.banking.bankinglibrary.utils.Utils
import java.io.IOException
import logging.AppLog
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/** Ends a session at the bank (POST v1/auth/logout with the session's token, KEY_TOKEN); retried when the bank is unreachable. */
class LogoutWorker(context: Context, params: WorkerParameters) : Worker(context, params) {
    override fun doWork(): Result {
        // Without a token no request can be built, so the work fails and WorkManager does not
        // retry it.
        val token = inputData.getString(KEY_TOKEN) ?: return Result.failure()
        val request = Request.Builder().url(Utils.getServiceUrl() + "v1/auth/logout")
            .header("Authorization", "Bearer $token").post(ByteArray(0).toRequestBody()).build()
        return try {
            // A 5xx status asks for a retry; any other status, 4xx included, counts as done, and
            // use closes the response either way.
            OkHttpClient().newCall(request).execute().use { if (it.code >= 500) Result.retry() else Result.success() }
        } catch (e: IOException) {
            AppLog.error("log-out not sent: ${e.message}")
            Result.retry()
        }
    }

    companion object {
        const val KEY_TOKEN = "token"
    }
}
