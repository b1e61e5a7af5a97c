package com.banking.bankinglibrary.utils

import com.banking.bankinglibrary.R
import java.util.UUID

/** The app's offering (its financial institution) and this installation's device id. */
object OfferingUtils {
    @JvmStatic
    fun getOfferingId(): String = Utils.getString(R.string.fiid)

    /** Made once per installation and kept. */
    @JvmStatic
    fun getDeviceId(): String = PreferenceUtils.getString("deviceId")
        ?: UUID.randomUUID().toString().also { PreferenceUtils.putString("deviceId", it) }
}
