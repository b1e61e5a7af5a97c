package com.banking.bankinglibrary.model.JSON.userConfiguration

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** The Segmint offers configuration: the zone of the accounts page, when the bank has one. */
class SegmintConfiguration(val accountsPageMap: SegmintZoneConfig? = null) {
    @Parcelize
    data class SegmintZoneConfig(val zoneId: String? = null, val url: String? = null) : Parcelable
}
