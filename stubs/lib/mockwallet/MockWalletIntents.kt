// Stand-in for the card-provisioning SDK's mock-wallet screen intent (a device wallet service, not on Maven Central).
package mockwallet

import android.content.Context
import android.content.Intent
import android.net.Uri

object MockWalletIntents {
    /** A view of the mock wallet's cards ([wallet.WalletManager.wallets]). */
    @JvmStatic fun create(context: Context): Intent =
        Intent(Intent.ACTION_VIEW, Uri.parse("mockwallet://cards")).setPackage(context.packageName)
}
