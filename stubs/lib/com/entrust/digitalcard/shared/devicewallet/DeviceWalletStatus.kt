// Stand-in for the card-provisioning SDK's wallet status (a device wallet service, not on Maven Central).
package com.entrust.digitalcard.shared.devicewallet

enum class DeviceWalletStatus { Active, NotSupported, NotConfigured }
