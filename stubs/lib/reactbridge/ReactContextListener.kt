// Stand-in for React Native's ReactInstanceEventListener (see ReactContextProvider.kt).
package reactbridge

import com.facebook.react.bridge.ReactContext

interface ReactContextListener {
    fun onReactContextReady(context: ReactContext)
}
