// Stand-in for the card-provisioning SDK's environment settings (a device wallet service, not on Maven Central).
package walletcore

object DeviceWalletSettings {
    private var demo = false
    private var sandbox = false
    private var prod = false

    @JvmStatic fun setDemoEnabled(enabled: Boolean) { demo = enabled }
    @JvmStatic fun setSandboxEnabled(enabled: Boolean) { sandbox = enabled }
    @JvmStatic fun setProdEnabled(enabled: Boolean) { prod = enabled }

    /** With no environment enabled the device's wallets are the mock wallet. */
    @JvmStatic fun isMockWalletEnabled(): Boolean = !demo && !sandbox && !prod
}
