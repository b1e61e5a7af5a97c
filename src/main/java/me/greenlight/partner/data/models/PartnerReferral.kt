/*
 * Holds five strings for a partner referral: a title, a body text, a call-to-action text and two
 * logo values. They travel through an Android Parcel, so the secondary constructor and
 * writeToParcel must handle the fields in the same order.
 */
package me.greenlight.partner.data.models

import android.os.Parcel
import android.os.Parcelable

import androidx.compose.runtime.internal.StabilityInferred

import me.greenlight.coverage.ExcludeFromGeneratedCoverageReport

@ExcludeFromGeneratedCoverageReport(reason = "Data class")
@StabilityInferred(parameters = 1)
data class PartnerReferral(
    val referralTitle: String,
    val referralText: String,
    val referralCtaText: String,
    val referralBodyLogo: String,
    val referralHeaderLogo: String
) : Parcelable {
    /**
     * Reads the strings back in the exact order writeToParcel wrote them. The !! throws if a slot
     * holds null, which the non-null fields never write.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(referralTitle)
            writeString(referralText)
            writeString(referralCtaText)
            writeString(referralBodyLogo)
            writeString(referralHeaderLogo)
        }
    }

    /**
     * Returns 0 because no field is a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PartnerReferral> {
        override fun createFromParcel(parcel: Parcel): PartnerReferral {
            return PartnerReferral(parcel)
        }

        override fun newArray(size: Int): Array<PartnerReferral?> {
            return arrayOfNulls(size)
        }
    }
}
