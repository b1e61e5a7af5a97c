// Stand-in for the card-provisioning SDK's wallet manager (a device service, not on Maven Central):
// the device's wallets are the list [wallets], one active wallet unless a test changes it.
package wallet

import android.app.Activity
import walletcore.ResultCallback

class WalletManager private constructor() {
    fun getWallets(callback: ResultCallback<List<DeviceWallet>>) = callback.onSuccess(wallets.toList())

    companion object {
        @JvmField
        val wallets = mutableListOf(DeviceWallet("Device Wallet"))

        @JvmStatic fun create(activity: Activity): WalletManager = WalletManager()
    }
}
