package com.banking.bankinglibrary.adapters

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred

/**
 * This is the base for the two row kinds the FAQ adapter shows. Header and Item inherit this
 * parceling.
 */
@StabilityInferred(parameters = 1)
open class FAQView : Parcelable {
    @SuppressLint("ParcelCreator")
    @StabilityInferred(parameters = 0)
    data class Item(val question: String, var answer: String, var isExpanded: Boolean) : FAQView()

    @SuppressLint("ParcelCreator")
    @StabilityInferred(parameters = 1)
    data class Header(val title: String) : FAQView()

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Only a marker int is written. No field of Item or Header is stored.
        dest.writeInt(1)
    }

    class FAQViewCreator : Parcelable.Creator<FAQView> {
        override fun createFromParcel(parcel: Parcel): FAQView {
            // The marker is read back and a plain FAQView is always returned, not an Item or
            // Header.
            parcel.readInt()
            return FAQView()
        }

        override fun newArray(size: Int): Array<FAQView?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FAQView> = FAQViewCreator()
    }
}
