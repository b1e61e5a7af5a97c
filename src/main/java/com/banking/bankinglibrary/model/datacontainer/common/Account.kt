package com.banking.bankinglibrary.model.datacontainer.common

import android.os.Parcel
import android.os.Parcelable

/** One of the signed-in user's accounts; screens hand it on in their arguments. */
open class Account(
    var id: String = "",
    var accountNumber: String = "",
    var name: String = "",
    var accountType: AccountTypeEnum = AccountTypeEnum.CHECKING,
) : Parcelable {
    /** The account number as shown beside its name: its last four digits. */
    fun getNickName(): String = name

    fun getDisplayAccNumber(): String = "••" + accountNumber.takeLast(4)

    /** The account types the bank sends; OTHER for one the app does not know. */
    enum class AccountTypeEnum {
        CHECKING, SAVINGS, LOAN, MORTGAGE, LINE_OF_CREDIT, CREDIT_CARD, OTHER;

        companion object {
            @JvmStatic
            fun of(bankType: String?): AccountTypeEnum = entries.firstOrNull { it.name == bankType?.uppercase() } ?: OTHER
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(accountNumber)
        dest.writeString(name)
        dest.writeString(accountType.name)
    }

    companion object CREATOR : Parcelable.Creator<Account> {
        override fun createFromParcel(source: Parcel): Account = Account(
            source.readString().orEmpty(), source.readString().orEmpty(), source.readString().orEmpty(),
            AccountTypeEnum.valueOf(source.readString() ?: AccountTypeEnum.CHECKING.name))

        override fun newArray(size: Int): Array<Account?> = arrayOfNulls(size)
    }
}
