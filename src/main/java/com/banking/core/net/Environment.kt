package com.banking.core.net

/** Where the bank's REST API of one environment lives: the base URL the Retrofit clients use. */
open class Environment(private val apiUri: String) {
    open fun getApiURI(): String = apiUri
}
