/*
 * Retrofit endpoint that fetches a Plaid link token for one ACH account, wrapped in an RxJava
 * Single of Result.
 */
package me.greenlight.platform.core.data.plaid

import com.google.gson.annotations.SerializedName
import io.reactivex.Single
import retrofit2.adapter.rxjava2.Result
import retrofit2.http.GET
import retrofit2.http.Path

interface PlaidApi {
    /** A Plaid link token for relinking the ACH account [achAccountId]. */
    @GET("ach_accounts/{ach_account_id}/plaid_link_token")
    fun getLinkToken(@Path("ach_account_id") achAccountId: Int): Single<Result<PlaidLinkTokenResponse>>
}

/**
 * The token is nullable, so callers must handle a body that lacks it.
 */
data class PlaidLinkTokenResponse(@SerializedName("plaid_link_token") val plaidLinkToken: String?)
