/*
 * FAQ list rows and their parcel form. An Item holds a question, an answer and an expanded flag,
 * and a Header holds a section title. Both use the base class's hand-written writeToParcel and its
 * single CREATOR, so a mixed list can go into a Bundle. The int written first tells
 * createFromParcel which subtype to rebuild.
 */
package com.banking.bankinglibrary.adapters

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred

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
        // A marker int for the row kind is written, followed by that row's fields.
        when (this) {
            is Item -> {
                // The write order must match the reads in createFromParcel: marker, question,
                // answer, then expanded as 1 or 0.
                dest.writeInt(2)
                dest.writeString(question)
                dest.writeString(answer)
                dest.writeInt(if (isExpanded) 1 else 0)
            }
            is Header -> {
                dest.writeInt(3)
                dest.writeString(title)
            }
            else -> dest.writeInt(1)
        }
    }

    class FAQViewCreator : Parcelable.Creator<FAQView> {
        override fun createFromParcel(parcel: Parcel): FAQView {
            // The marker is read back and the matching Item, Header or plain FAQView is returned.
            return when (parcel.readInt()) {
                // Null strings come back as empty strings. Any marker other than 2 or 3, such as
                // the 1 written for a plain FAQView, yields a bare FAQView.
                2 -> Item(parcel.readString() ?: "", parcel.readString() ?: "", parcel.readInt() != 0)
                3 -> Header(parcel.readString() ?: "")
                else -> FAQView()
            }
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
