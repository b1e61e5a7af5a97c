/*
 * Retrofit endpoint that fetches one family by uid and asks the server to include each child's
 * recent activity, balances and card details.
 */
package me.greenlight.partner.data.api

import me.greenlight.partner.data.models.FamilyResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

internal interface FamilyApi {

    @GET(
        "families/{familyUid}?" +
                "fields=children.recentActivity,children.balances,children.cardDetails"
    )
    suspend fun fetchFamily(
        @Path("familyUid") familyUid: String?
    ): Response<FamilyResponse>

}
