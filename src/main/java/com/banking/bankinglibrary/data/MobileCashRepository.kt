/*
 * Sends mobile-cash requests through RequestManager and turns the answers into model objects with
 * one shared Gson instance. Each public method builds a Request with an HTTP method, a path and an
 * optional body. The shared call step runs that request, turns a failed status into an exception
 * and parses the JSON text into the type the caller expects.
 */
package com.banking.bankinglibrary.data

import android.net.Uri
import com.banking.bankinglibrary.interfaces.NetworkEventListener.Status
import com.banking.bankinglibrary.model.datacontainer.common.Account
import com.banking.bankinglibrary.model.datacontainer.mobilecash.MobileCashAccount
import com.banking.bankinglibrary.model.datacontainer.mobilecash.MobileCashEligibleAccount
import com.banking.bankinglibrary.model.datacontainer.mobilecash.MobileCashOrder
import com.banking.bankinglibrary.model.datacontainer.mobilecash.NewMobileCashAccount
import com.banking.bankinglibrary.model.datacontainer.mobilecash.NewMobileCashOrder
import com.banking.bankinglibrary.model.request.beans.BaseInfoObj
import com.banking.bankinglibrary.network.RequestManager
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializer
import com.google.gson.reflect.TypeToken
import java.io.FileNotFoundException
import java.io.IOException
import java.util.Date

/** Mobile cash at the bank's backend: eligible accounts, mobile-cash accounts, orders and their codes. */
class MobileCashRepository {
    /**
     * Dates arrive as a JSON number and are read as milliseconds since the epoch, so 0 becomes the
     * epoch itself.
     */
    private val gson = GsonBuilder()
        .registerTypeAdapter(Date::class.java, JsonDeserializer { json, _, _ -> Date(json.asLong) })
        .create()

    fun getEligibleAccounts(institutionUserId: String, accounts: List<Account>): List<MobileCashEligibleAccount> =
        call(Request("POST", "v1/mobilecash/eligibleAccounts", mapOf(
            "institutionUserId" to institutionUserId,
            "accounts" to accounts.map { MobileCashEligibleAccount(it.accountNumber, it.name) },
        )))

    /** Creates the mobile-cash account of the checking account; answers with it alone (the one already made, if there is one). */
    fun addAccount(account: NewMobileCashAccount): List<MobileCashAccount> =
        call(Request("POST", "v1/mobilecash/accounts", account))

    /**
     * Uri.encode escapes the id, so characters such as & or spaces cannot break the query string.
     */
    fun getOpenOrder(institutionUserId: String): MobileCashOrder =
        call(Request("GET", "v1/mobilecash/orders/open?institutionUserId=" + Uri.encode(institutionUserId), null))

    fun createOrder(order: NewMobileCashOrder): MobileCashOrder = call(Request("POST", "v1/mobilecash/orders", order))

    /**
     * Reified T lets the TypeToken keep generic arguments such as List<MobileCashAccount>; with a
     * plain type parameter Gson would see only the erased type. A 404 throws FileNotFoundException
     * and any other failure throws IOException, and both are IOExceptions to a caller.
     */
    private inline fun <reified T> call(request: Request): T {
        val answer = RequestManager.execute(request)
        if (answer.arg1 != Status.STATUS_SUCCESS.code) {
            val error = answer.data.getString(RequestManager.KEY_ERROR)
            throw if (answer.data.getInt(RequestManager.KEY_HTTP_CODE) == 404) FileNotFoundException(error) else IOException(error)
        }
        return gson.fromJson(answer.obj as String, object : TypeToken<T>() {}.type)
    }

    private inner class Request(override val method: String, private val path: String, private val body: Any?) :
        BaseInfoObj(REQUEST_MOBILE_CASH) {
        override fun getPath() = path
        /**
         * A null body, as for a GET, gives a null request body instead of the JSON text "null".
         */
        override fun getBody(): String? = body?.let { gson.toJson(it) }
    }

    companion object {
        const val REQUEST_MOBILE_CASH = 1040
    }
}
