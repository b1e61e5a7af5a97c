/*
 * Declares the developer-support contract for a React Native host. It covers context lifecycle
 * callbacks, packager status checks, the dev menu, inspector and debug toggles, JS reload, and red
 * box error display. Because it extends JSExceptionHandler, any implementation also receives JS
 * exceptions. Unhandled errors travel as a message paired with stack frames, the same shape
 * ErrorStackProcessor transforms.
 */
package app.devsupport

import android.app.Activity
import android.util.Pair
import android.view.View
import com.facebook.react.bridge.JSExceptionHandler
import com.facebook.react.bridge.ReactContext
import com.facebook.react.devsupport.interfaces.ErrorType
import com.facebook.react.modules.debug.interfaces.DeveloperSettings as DevSettings
import com.facebook.react.common.SurfaceDelegate

/**
 * Developer support manager; also receives JS exceptions as a [JSExceptionHandler].
 */
interface DevSupportManager: JSExceptionHandler {
    /**
     * A marker type with no members; it is passed to showErrorMessage.
     */
    interface ErrorDialogListener

    fun onReactContextInitialized(reactContext: ReactContext)
    fun onNewReactContextCreated(reactContext: ReactContext)
    fun onDestroy()
    fun isPackagerRunning(): Boolean
    fun setDevLoadingVisible(visible: Boolean)
    fun setRemoteJSDebugEnabled(enabled: Boolean)
    fun handleReloadJs()
    fun startInspector()
    fun stopInspector()
    fun showDevOptionsDialog()
    fun registerDevOption(optionName: String, optionHandler: DevOptionHandler)
    fun getDevSettings(): DevSettings
    fun getCurrentReactContext(): ReactContext
    fun getCurrentActivity(): Activity
    fun getSourceUrl(): String
    fun getJavaScriptBundleUrl(): String
    /**
     * May be null, so callers must check before showing a stack.
     */
    fun getRedBoxDialog(): RedBoxDialog?
    fun getPackagerHostname(): String?
    fun checkPackagerRunning(callback: PackagerStatusCallback?)
    fun onRootViewCreated(rootView: View)
    fun createRootView(appKey: String): View
    fun getSurfaceDelegate(moduleName: String): SurfaceDelegate?
    fun isShowingDevMenu(): Boolean
    fun getCurrentStackTrace(): Array<StackFrame>
    fun getErrorType(): ErrorType
    fun hideDevLoading()
    fun showErrorMessage(message: String, listener: ErrorDialogListener)
    fun dismissRedBox()
    fun toggleElementInspector()
    fun setFpsDebugEnabled(enabled: Boolean)
    fun setHotModuleReplacementEnabled(enabled: Boolean)
    /**
     * Takes and returns the same pair shape, so the result can be fed to further processing.
     */
    fun processUnhandledError(errorInfo: Pair<String,Array<StackFrame>>): Pair<String,Array<StackFrame>>
}
