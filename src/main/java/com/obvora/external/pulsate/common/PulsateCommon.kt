package com.obvora.external.pulsate.common

/** The app's credentials; the API token is derived from them. */
class PulsateAuthData(val mAppId: String, val mAppKey: String)

/** A currency, sent as its symbol. */
class PulsateCurrency(val mCurrencySymbol: String)

/** An error the SDK reports to its host. */
class PulsateError(val code: Int, val message: String)

/** Stored as its value. */
sealed class PulsateGender(val value: String) {
    object MALE : PulsateGender("male")
    object FEMALE : PulsateGender("female")
}

/** Stored as its value: "true" for subscribed. */
sealed class PulsatePrivacy(val value: String) {
    object SUBSCRIBE : PulsatePrivacy("true")
    object UNSUBSCRIBE : PulsatePrivacy("false")
}
