/*
 * Models one section of an account list decoded with kotlinx.serialization: account rows plus an
 * optional header and footer. The header and footer share the sealed Item type, and each subtype's
 * SerialName value is the type tag that selects Button or Card. ButtonCta is also Parcelable, so
 * it is written as its constant name and read back by that name.
 */
package me.greenlight.movemoney.v2.data

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Section(
    val header: Item? = null,
    val title: String? = null,
    @SerialName("items")
    val accounts: List<AccountDTO>,
    val footer: Item? = null
) {

    @Serializable
    sealed interface Item {

        @Serializable
        @SerialName("BUTTON")
        data class Button(
            val id: String,
            val text: String,
            val style: String,
            val icon: String?,
            val cta: ButtonCta
        ) : Item

        /**
         * The JSON key "subtitle" fills message.
         */
        @Serializable
        @SerialName("CARD")
        data class Card(
            val id: String,
            val title: String,
            @SerialName("subtitle")
            val message: String
        ) : Item
    }

    @Serializable
    enum class ButtonCta : Parcelable {
        @SerialName("EXPAND_FAMILY_BALANCES")
        ExpandFamilyBalances,

        @SerialName("ADD_FUNDING_SOURCE")
        AddFundingSource;

        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(name)
        }

        companion object {
            /**
             * JvmField exposes CREATOR as a static field, which Android's Parcelable lookup
             * requires.
             */
            @JvmField
            val CREATOR = object : Parcelable.Creator<ButtonCta> {
                override fun createFromParcel(parcel: Parcel): ButtonCta {
                    // valueOf throws on a name with no matching constant, so renaming a constant
                    // breaks reading older parcels.
                    return valueOf(parcel.readString()!!)
                }

                override fun newArray(size: Int): Array<ButtonCta?> = arrayOfNulls(size)
            }
        }
    }
}
