// Stand-in for React Native's instance manager (the JavaScript host, not rebuilt): what the home
// page calls on it. No JavaScript runs here, so no React context ever becomes ready.
package reactbridge

import android.app.Activity
import com.facebook.react.bridge.ReactContext

open class ReactContextProvider {
    private val listeners = mutableListOf<ReactContextListener>()

    open val reactContext: ReactContext? get() = null

    fun getCurrentReactContext(): ReactContext? = reactContext

    fun addReactContextListener(listener: ReactContextListener) {
        listeners += listener
    }

    fun onHostResume(activity: Activity) {}

    fun onHostPause(activity: Activity) {}

    fun onHostDestroy(activity: Activity) {}

    fun onBackPressed() {}
}
