package com.obvora.internal.util

import android.os.Build

/** What the SDK knows of the device, for its identifiers. */
object PulsateDeviceUtils {
    var appName: String = ""
    val serial: String = Build.UNKNOWN
    var androidID: String = ""
}
