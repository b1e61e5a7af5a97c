package com.banking.bankinglibrary.model.datacontainer.mobilecash

import android.os.Parcelable
import java.util.Date
import kotlinx.parcelize.Parcelize

/** A checking account that may get a mobile-cash account. */
@Parcelize
data class MobileCashEligibleAccount(val accountNumber: String, val name: String) : Parcelable

/** The mobile-cash account linked to the checking account [accountNumber]. */
@Parcelize
data class MobileCashAccount(
    val id: String,
    val name: String,
    val accountNumber: String,
    val mobileCashCustomerId: String,
    val institutionUserId: String,
) : Parcelable

data class MobileCashVisaInfo(val cardType: String)

data class NewMobileCashAccount(
    val customerId: String,
    val institutionUserId: String,
    val accountNumber: String,
    val visaInfo: MobileCashVisaInfo,
)

enum class MobileCashOrderType { AUTHORIZATION }

enum class MobileCashOrderStatus { OPEN, COMPLETED, EXPIRED, CANCELLED }

data class NewMobileCashOrder(
    val customerId: String,
    val institutionUserId: String,
    val orderType: MobileCashOrderType,
    val mobileCashCustomerId: String,
    val mobileCashAccountId: String,
)

/** An order and the access code that a cash machine takes until [accessCodeExpiresTimeUtc]. */
data class MobileCashOrder(
    val id: String,
    val accessCode: String,
    val accessCodeExpiresTimeUtc: Date,
    val orderStatus: MobileCashOrderStatus,
)
