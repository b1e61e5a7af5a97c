/*
 * Describes an image as one of four kinds that kotlinx.serialization encodes polymorphically and
 * Android can pass in parcels.
 */
package me.greenlight.movemoney.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
sealed interface ImageDTO : Parcelable {
    @Serializable
    @SerialName("ICON")
    @Parcelize
    data class Icon(val name: String) : ImageDTO

    @Serializable
    @SerialName("ILLUSTRATION")
    @Parcelize
    data class Illustration(val name: String) : ImageDTO

    @Serializable
    @SerialName("REMOTE")
    @Parcelize
    data class Remote(
        val url: String, 
        val name: String
    ) : ImageDTO

    /**
     * Every field may be null, and the name fields map to the serialized keys first_name and
     * last_name.
     */
    @Serializable
    @SerialName("AVATAR")
    @Parcelize
    data class Avatar(
        val url: String?, 
        @SerialName("first_name") val firstName: String?, 
        @SerialName("last_name") val lastName: String?
    ) : ImageDTO
}
