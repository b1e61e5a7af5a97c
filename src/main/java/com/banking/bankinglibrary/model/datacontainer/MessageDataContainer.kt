package com.banking.bankinglibrary.model.datacontainer

import android.os.Parcelable
import com.banking.bankinglibrary.utils.MessageLocation
import kotlinx.parcelize.Parcelize

/** One message of the bank for the user: its text and the place of the app it is shown in. */
@Parcelize
data class MessageDataContainer(
    val id: String? = null,
    val title: String? = null,
    val body: String? = null,
    val location: MessageLocation? = null,
) : Parcelable
