// Part of the stand-in for the SDK's backend (see SdkBackend.kt): the SDUI experiences.
package stub.sdk

class SduiRoutes(private val state: SdkState) : SdkBackend.Routes {
    override fun answer(call: SdkBackend.Call): SdkBackend.Reply? = null
}
