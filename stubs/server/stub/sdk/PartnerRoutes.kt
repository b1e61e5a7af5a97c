// Part of the stand-in for the SDK's backend (see SdkBackend.kt): the partner REST API (families, referrals, earn/chores, logs, user, avatar).
package stub.sdk

class PartnerRoutes(private val state: SdkState) : SdkBackend.Routes {
    override fun answer(call: SdkBackend.Call): SdkBackend.Reply? = null
}
