package me.greenlight.movemoney.v2

import android.os.Bundle

/**
 * The result of the 3DS verification that a card load may ask for, as the verification route sets
 * it under the flow's request key.
 */
sealed class ThreeDSResult {
    data class Success(val nonce: String, val threeDSAuthId: String) : ThreeDSResult()
    data class Failure(val error: Throwable) : ThreeDSResult()

    companion object {
        const val KEY_NONCE = "fundsin:three-ds-verification:nonce"
        const val KEY_AUTH_ID = "fundsin:three-ds-verification:three-ds-auth-id"
        const val KEY_ERROR = "fundsin:three-ds-verification:error"

        /** Success only when both the nonce and the auth id are present. */
        fun fromBundle(bundle: Bundle): ThreeDSResult {
            val nonce = bundle.getString(KEY_NONCE)
            val authId = bundle.getString(KEY_AUTH_ID)
            return if (nonce != null && authId != null) {
                Success(nonce, authId)
            } else {
                Failure(IllegalStateException(bundle.getString(KEY_ERROR) ?: "3DS verification failed"))
            }
        }
    }
}
