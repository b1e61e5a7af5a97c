/*
 * Reports whether background data is blocked: true only when the active network is metered and the
 * system's restrict-background status is enabled for this app.
 */
package me.greenlight.common.extensions

import android.annotation.SuppressLint
import android.net.ConnectivityManager

import androidx.core.net.ConnectivityManagerCompat

import me.greenlight.platform.arch.coverage.ExcludeFromGeneratedCoverageReport

@get:SuppressLint("MissingPermission")
@get:ExcludeFromGeneratedCoverageReport
val ConnectivityManager.isBackgroundDataRestricted: Boolean
    get() = isActiveNetworkMetered &&
        ConnectivityManagerCompat.getRestrictBackgroundStatus(this) ==
        ConnectivityManagerCompat.RESTRICT_BACKGROUND_STATUS_ENABLED
