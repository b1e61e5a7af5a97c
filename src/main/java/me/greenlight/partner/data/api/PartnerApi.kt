/*
 * Retrofit endpoints of the partner SDK backend for fetching one child's chores and allowances,
 * fetching referrals and posting a chore update. Each returns a Response wrapper, so non-2xx
 * statuses arrive as values with a null body rather than as exceptions, and callers must check
 * them.
 */
package me.greenlight.partner.data.api

import me.greenlight.partner.data.models.Chore
import me.greenlight.partner.data.models.ChoreUpdatePayload
import me.greenlight.partner.data.models.ChoresAndAllowanceResponse
import me.greenlight.partner.data.models.ReferralResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

internal interface PartnerApi {
    @GET("v1/partner-enablement-bff/partner-sdk/earn")
    suspend fun choresAndAllowances(
        @Query("child_id") childId: Int
    ): Response<ChoresAndAllowanceResponse>

    @GET("v1/partner-enablement-bff/partner-sdk/referrals")
    suspend fun referrals(): Response<ReferralResponse>

    @POST("v1/partner-enablement-bff/partner-sdk/earn/chores/{chore_id}/update")
    suspend fun updateChore(
        @Path("chore_id") choreId: String,
        @Body choreUpdatePayload: ChoreUpdatePayload
    ): Response<Chore>
}
