// Part of the stand-in for the SDK's backend (see SdkBackend.kt): the move-money BFF (v1/money-movement-bff/...).
package stub.sdk

class MoveMoneyRoutes(private val state: SdkState) : SdkBackend.Routes {
    override fun answer(call: SdkBackend.Call): SdkBackend.Reply? = null
}
