/*
 * Carries one child's dashboard details (card info, three balances, recent activity, learning
 * profile and chores) and flattens them into an Android Parcel so the object can travel in a
 * Bundle or Intent. The parcel constructor and writeToParcel are a pair: each field is written and
 * read back in exactly the same sequence, and CREATOR routes the framework's unparcelling into
 * that constructor.
 */
package me.greenlight.partner.ui.childdashboard

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import me.greenlight.partner.data.models.ChoresAndAllowanceResponse
import me.greenlight.partner.theming.CardType
import me.greenlight.platform.arch.coverage.ExcludeFromGeneratedCoverageReport

@ExcludeFromGeneratedCoverageReport
data class ChildData(
    val id: Int,
    val firstName: String,
    val lastFour: String,
    val cardUnlocked: Boolean,
    val spendingBalance: String,
    val savingsBalance: String,
    val givingBalance: String,
    val showBalanceIcons: Boolean,
    val cardType: CardType,
    val recentActivity: RecentActivity,
    val learnProfile: LearnProfileState,
    val choresAndAllowance: ChoresAndAllowanceResponse
) : Parcelable {
    /**
     * Reads fields in the order writeToParcel wrote them. A null string throws
     * NullPointerException at !!, and a boolean comes back true for any nonzero int.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt() != 0,
        CardType.valueOf(parcel.readString()!!),
        parcelableCreator<RecentActivity>().createFromParcel(parcel),
        parcel.readParcelable<LearnProfileState>(ChildData::class.java.classLoader)!!,
        parcelableCreator<ChoresAndAllowanceResponse>().createFromParcel(parcel)
    )

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(id)
        writeString(firstName)
        writeString(lastFour)
        writeInt(if (cardUnlocked) 1 else 0)
        writeString(spendingBalance)
        writeString(savingsBalance)
        writeString(givingBalance)
        writeInt(if (showBalanceIcons) 1 else 0)
        writeString(cardType.name)
        recentActivity.writeToParcel(this, flags)
        writeParcelable(learnProfile, flags)
        choresAndAllowance.writeToParcel(this, flags)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ChildData> = object : Parcelable.Creator<ChildData> {
            override fun createFromParcel(parcel: Parcel): ChildData = ChildData(parcel)

            override fun newArray(size: Int): Array<ChildData?> = arrayOfNulls(size)
        }
    }
}
