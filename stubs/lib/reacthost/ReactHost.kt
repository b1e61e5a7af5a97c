// Stand-in for React Native's host (the JavaScript runtime, not rebuilt): it hands out the
// instance manager (reactbridge.ReactContextProvider).
package reacthost

import reactbridge.ReactContextProvider

class ReactHost {
    private val provider = ReactContextProvider()

    fun getReactContextProvider(): ReactContextProvider = provider
}
