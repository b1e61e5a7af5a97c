/*
 * Holds one child activity entry, a message and a transaction date string, and implements
 * Parcelable by hand so it can be written to and rebuilt from a Parcel.
 */
package me.greenlight.partner.ui.childdashboard

import android.os.Parcel
import android.os.Parcelable
import me.greenlight.platform.arch.coverage.ExcludeFromGeneratedCoverageReport

@ExcludeFromGeneratedCoverageReport
data class ChildActivity(
    val message: String,
    val transactionDate: String
) : Parcelable {
    /**
     * Reads the two strings in the same order writeToParcel writes them, and a null string here
     * throws on the non-null assertion.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
    )

    override fun writeToParcel(
        parcel: Parcel,
        flags: Int
    ) {
        parcel.writeString(message)
        parcel.writeString(transactionDate)
    }

    override fun describeContents(): Int = 0

    companion object {
        /**
         * JvmField exposes CREATOR as a static Java field, which Android requires to rebuild the
         * object from a Parcel.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<ChildActivity> {
            override fun createFromParcel(parcel: Parcel) = ChildActivity(parcel)

            override fun newArray(size: Int) = arrayOfNulls<ChildActivity>(size)
        }
    }
}
