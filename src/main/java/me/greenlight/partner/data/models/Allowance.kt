/*
 * Parcelable value pairing an allowance cadence with its amount, both kept as strings.
 */
package me.greenlight.partner.data.models

import android.os.Parcel
import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import me.greenlight.coverage.ExcludeFromGeneratedCoverageReport

@StabilityInferred(parameters = 1)
@ExcludeFromGeneratedCoverageReport(reason = "Data class")
data class Allowance(val cadence: String, val amount: String) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The write order, cadence then amount, must match the read order in createFromParcel.
        dest.writeString(cadence)
        dest.writeString(amount)
    }

    override fun describeContents(): Int = 0

    class Creator: Parcelable.Creator<Allowance> {
        override fun createFromParcel(parcel: Parcel) =
            Allowance(parcel.readString()!!, parcel.readString()!!)
        override fun newArray(size: Int): Array<Allowance?> = arrayOfNulls(size)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where Android's Parcelable
         * machinery looks for it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<Allowance> = Creator()
    }
}
