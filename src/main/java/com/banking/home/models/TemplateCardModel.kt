/*
 * Holds an image URL and a click URL for a template card, taken from either the top or the bottom
 * pair of a TemplateCardConfiguration, and carries them through Parcels. Writing and reading must
 * keep the same order, image then click, because the creator reads the two strings by position.
 */
package com.banking.home.models

import android.os.Parcel
import android.os.Parcelable
import com.banking.bankinglibrary.model.JSON.userConfiguration.TemplateCardConfiguration

data class TemplateCardModel(
    val imageUrl: String? = null,
    val clickUrl: String? = null
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * A card counts as showable only when both URLs are non-null and contain a non-whitespace
     * character. For example, a set image URL with a blank click URL returns false.
     */
    fun hasContent(): Boolean {
        return !imageUrl.isNullOrBlank() && !clickUrl.isNullOrBlank()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(imageUrl)
        dest.writeString(clickUrl)
    }

    companion object {
        @JvmStatic
        fun getTopTemplateCardModel(configuration: TemplateCardConfiguration?): TemplateCardModel? {
            return fromTopConfiguration(configuration)
        }

        fun fromBottomConfiguration(config: TemplateCardConfiguration?): TemplateCardModel? {
            // A null configuration gives null instead of an empty model, and callers must check
            // for it.
            return config?.let {
                TemplateCardModel(
                    it.bottomImageUrl,
                    it.bottomLinkUrl
                )
            }
        }

        fun fromTopConfiguration(config: TemplateCardConfiguration?): TemplateCardModel? {
            return config?.let {
                TemplateCardModel(it.topImageUrl, it.topLinkUrl)
            }
        }

        @JvmField
        val CREATOR: Parcelable.Creator<TemplateCardModel> = ParcelCreator()
    }

    class ParcelCreator : Parcelable.Creator<TemplateCardModel> {
        override fun createFromParcel(parcel: Parcel): TemplateCardModel {
            return TemplateCardModel(
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<TemplateCardModel?> {
            return arrayOfNulls(size)
        }
    }
}
