// Stand-in for a device wallet of the card-provisioning SDK (a device service, not on Maven Central):
// it holds the last digits of the cards pushed to it, in memory.
package wallet

import android.app.Activity
import com.banking.bankinglibrary.webinterface.PushOpaqueDataProvider
import com.entrust.digitalcard.shared.devicewallet.DeviceWalletStatus
import walletcore.ResultCallback

class DeviceWallet(
    val walletName: String,
    var status: DeviceWalletStatus = DeviceWalletStatus.Active,
) {
    val cards = mutableSetOf<String>()

    /** Eligible while the card is not in this wallet yet; a card already in it is an error. */
    fun checkEligibility(lastDigits: String, callback: ResultCallback<Boolean>) {
        if (lastDigits in cards) {
            callback.onError(IllegalStateException("card $lastDigits is already in $walletName"))
        } else {
            callback.onSuccess(status == DeviceWalletStatus.Active)
        }
    }

    /** Asks [provider] for the card's opaque data; the card joins the wallet once it arrives. */
    fun pushCard(
        activity: Activity,
        walletName: String,
        cardDigits: String,
        provider: PushOpaqueDataProvider,
        callback: ResultCallback<Unit>,
    ) {
        provider.generatePushOpaqueData(walletName) { opaqueData ->
            if (opaqueData.isBlank()) {
                callback.onError(IllegalArgumentException("no card data"))
            } else {
                cards += cardDigits
                callback.onSuccess(Unit)
            }
        }
    }
}
