/*
 * Reports whether the device is in light idle mode, using the platform flag on API 33 and later
 * and false on older versions.
 */
package me.greenlight.common.extensions

import android.os.Build
import android.os.PowerManager
import me.greenlight.platform.arch.coverage.ExcludeFromGeneratedCoverageReport

@ExcludeFromGeneratedCoverageReport
fun PowerManager.isDeviceLightModeCompat() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) isDeviceLightIdleMode else false
