package com.banking.bankinglibrary.model.request.beans

/**
 * One request to the bank's backend: its type (answered in msg.arg2), method, path relative to
 * the service URL, and JSON body.
 */
abstract class BaseInfoObj(val requestType: Int) {
    open val method: String = "GET"

    abstract fun getPath(): String

    /** The JSON body of a POST; null for a GET. */
    open fun getBody(): String? = null

    /** Keeps what a successful answer's [body] holds (in the data manager), before the screens hear of it. */
    open fun onResponse(body: String) {}
}
