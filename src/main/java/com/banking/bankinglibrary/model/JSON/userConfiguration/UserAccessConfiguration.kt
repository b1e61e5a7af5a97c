package com.banking.bankinglibrary.model.JSON.userConfiguration

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import kotlinx.parcelize.Parcelize

/** The bank's answer to the user-access request: the business customer's users and its web banking host. */
class UserAccessConfiguration {
    @SerializedName("fiBaseUrl")
    var fiBaseUrl: String? = null

    @SerializedName("users")
    var users: List<User>? = null

    /** One user of the business: name, status, and where a reset password can be sent. */
    @Parcelize
    class User(
        @SerializedName("userId") private val userId: String? = null,
        @SerializedName("firstName") private val firstName: String? = null,
        @SerializedName("lastName") private val lastName: String? = null,
        @SerializedName("onHold") private var onHold: Boolean = false,
        @SerializedName("destinations") private val destinations: Destinations? = null,
    ) : Parcelable, Serializable {
        fun getUserId(): String? = userId
        fun getFirstName(): String? = firstName
        fun getLastName(): String? = lastName
        fun getDestinations(): Destinations? = destinations
        fun isOnHold(): Boolean = onHold
        fun holdUser() { onHold = true }
        fun unholdUser() { onHold = false }

        @Parcelize
        class Destinations(@SerializedName("destination") private val destinationList: List<Destination>? = null) :
            Parcelable, Serializable {
            fun getDestinationList(): List<Destination>? = destinationList

            /** A phone number or address and how it is reached (SMS, VOICE, EMAIL). */
            @Parcelize
            class Destination(
                @SerializedName("contactInfo") private val contactInfo: String? = null,
                @SerializedName("protocol") private val protocol: String? = null,
            ) : Parcelable, Serializable {
                fun getContactInfo(): String? = contactInfo
                fun getProtocol(): String? = protocol
            }
        }
    }
}
