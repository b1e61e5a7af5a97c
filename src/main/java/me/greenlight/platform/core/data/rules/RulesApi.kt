package me.greenlight.platform.core.data.rules

import com.google.gson.annotations.SerializedName
import io.reactivex.Single
import retrofit2.adapter.rxjava2.Result
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface RulesApi {
    /** A signed URL to upload the picture [imageUuid] of a card comment to. */
    @POST("cards/{card_id}/comment_images/{image_uid}")
    fun createCardCommentImageUrl(
        @Path("card_id") cardId: Int,
        @Path("image_uid") imageUuid: String,
    ): Single<Result<SignedRequestResponse>>

    /** A signed URL to read the uploaded picture [imageUid] from. */
    @GET("cards/{card_id}/comment_images/{image_uid}")
    fun cardCommentImageUrl(
        @Path("card_id") cardId: Int,
        @Path("image_uid") imageUid: String,
    ): Single<Result<SignedRequestResponse>>
}

data class SignedRequestResponse(@SerializedName("signed_request") val signedRequest: String?)
