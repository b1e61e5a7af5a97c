/*
 * Holds a tab's numeric id and display name and parcels them as an int followed by a string, the
 * order the parcel constructor reads them back.
 */
package me.greenlight.partner.ui.childdashboard

import android.os.Parcel
import android.os.Parcelable
import me.greenlight.platform.arch.coverage.ExcludeFromGeneratedCoverageReport

@ExcludeFromGeneratedCoverageReport
data class ChildrenTab(
    val id: Int,
    val name: String
) : Parcelable {
    /**
     * Mirrors writeToParcel's order; a null name in the parcel throws NullPointerException at the
     * !! assertion.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!
    )

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(id)
        writeString(name)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ChildrenTab> = object : Parcelable.Creator<ChildrenTab> {
            override fun createFromParcel(parcel: Parcel): ChildrenTab {
                return ChildrenTab(parcel)
            }

            override fun newArray(size: Int): Array<ChildrenTab?> {
                return arrayOfNulls(size)
            }
        }
    }
}
