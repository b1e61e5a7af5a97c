package com.banking.bankinglibrary.worker

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.banking.bankinglibrary.R
import com.banking.bankinglibrary.interfaces.NetworkEventListener
import com.banking.bankinglibrary.model.request.beans.PreLoginConfigInfoObj
import com.banking.bankinglibrary.network.RequestManager
import com.banking.bankinglibrary.utils.AppConstants
import com.banking.bankinglibrary.utils.ConfigCache
import com.google.gson.JsonParseException
import data.BankingDataManager
import logging.AppLog

/**
 * Fetches the pre-login configuration from the bank, caches it (ConfigCache) and hands the answer
 * to the listener registered under AppConstants.LISTENER_KEY (the splash).
 */
class PreLoginConfigWorker(context: Context, params: WorkerParameters) : Worker(context, params) {

    override fun doWork(): Result {
        val msg = RequestManager.execute(PreLoginConfigInfoObj(applicationContext.getString(R.string.fiid)))
        if (msg.arg1 == NetworkEventListener.Status.STATUS_SUCCESS.code) {
            try {
                ConfigCache.store(msg.obj as String)
            } catch (e: JsonParseException) {
                AppLog.error("pre-login configuration unreadable: ${e.message}")
                msg.arg1 = NetworkEventListener.Status.STATUS_ERROR.code
            }
        }
        // The body stays here: the message may travel as an intent extra, which holds no String obj.
        msg.obj = null
        BankingDataManager.getDataStore().deliverUnsecuredConfig(AppConstants.LISTENER_KEY, msg)
        return if (msg.arg1 == NetworkEventListener.Status.STATUS_SUCCESS.code) Result.success() else Result.failure()
    }
}
