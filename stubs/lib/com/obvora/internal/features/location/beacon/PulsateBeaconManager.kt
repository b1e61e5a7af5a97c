// Stand-in for the marketing SDK's beacon monitoring (Bluetooth beacon scanning is a device service,
// not rebuilt here): it holds what its factory hands it and scans for nothing.
package com.obvora.internal.features.location.beacon

import android.app.Application
import com.obvora.internal.data.PulsateDataManager
import com.obvora.internal.features.user.use_case.PulsateUserUseCases

class PulsateBeaconManager(
    val application: Application,
    val pulsateDataManager: PulsateDataManager,
    val pulsateUserUseCases: PulsateUserUseCases
)
