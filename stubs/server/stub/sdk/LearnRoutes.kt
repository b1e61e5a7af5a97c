// Part of the stand-in for the SDK's backend (see SdkBackend.kt): the learn GraphQL endpoint (learn/graphql).
package stub.sdk

class LearnRoutes(private val state: SdkState) : SdkBackend.Routes {
    override fun answer(call: SdkBackend.Call): SdkBackend.Reply? = null
}
