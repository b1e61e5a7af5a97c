// Stand-in for the marketing SDK's geofence monitoring (the platform's geofencing service is a device
// service, not rebuilt here): it holds what its factory hands it and watches no region.
package com.obvora.internal.features.location.geofence

import android.app.Application
import com.obvora.internal.data.PulsateDataManager

class PulsateGeofenceManager(
    val application: Application,
    val pulsateDataManager: PulsateDataManager
)
