/*
 * Builds a User-Agent value from the package name, version name, version code and Android release.
 */
package me.greenlight.platform.core.data.networking

import android.os.Build

object UserAgentHelper {
    /** For example "com.example.app 1.0/2.4.4 (-1) Android 15". */
    fun create(packageName: String, urlName: String, urlVersionCode: Int): String =
        "$packageName/$urlName ($urlVersionCode) Android ${Build.VERSION.RELEASE}"
}
