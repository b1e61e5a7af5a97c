/*
 * Hosts the partner SDK's screens. On creation it asks the SDK's Dagger component to fill its
 * injected fields and finishes itself if that throws IllegalStateException. It then sets the
 * Compose content: the theme, the view-model registry and the SDK nav host, whose close callback
 * is finish(). Each finger lift anywhere in the window is reported to an event listener held
 * through a weak reference.
 */
package me.greenlight.partner.ui

import android.os.Bundle
import android.view.MotionEvent
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.navigation.compose.rememberNavController
import java.lang.ref.WeakReference
import javax.inject.Inject
import me.greenlight.dagger.compose.DaggerViewModelRegistry
import me.greenlight.dagger.compose.WithViewModelRegistry
import me.greenlight.partner.GreenlightSDK
import me.greenlight.partner.GreenlightSDKEventListener
import me.greenlight.partner.events.GreenlightSDKEvent
import me.greenlight.partner.ui.compose.GlPartnerTheme
import me.greenlight.platform.arch.coverage.ExcludeFromGeneratedCoverageReport

@ExcludeFromGeneratedCoverageReport
internal class PartnerActivity : ComponentActivity() {

    /**
     * Held weakly, so the listener can be collected; once get() returns null, touch events are
     * simply not reported.
     */
    @Inject lateinit var eventListener: WeakReference<GreenlightSDKEventListener?>

    @Inject lateinit var viewModelRegistry: DaggerViewModelRegistry

    /**
     * On IllegalStateException from injection the activity is finished instead of crashing.
     */
    private fun tryToInjectOrClose() {
        try {
            GreenlightSDK.daggerComponent.inject(this)
        } catch (e: IllegalStateException) {
            finish()
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // Only ACTION_UP counts, so one tap yields one UserInteraction event rather than one per
        // down or move.
        if (ev?.action == MotionEvent.ACTION_UP) {
            eventListener.get()?.onEvent(GreenlightSDKEvent.UserInteraction)
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before setContent, because the composed content reads the injected
        // viewModelRegistry.
        tryToInjectOrClose()
        setContent {
            val navController = rememberNavController()
            GlPartnerTheme {
                // The content that the lambda classes ViewModelRegistryContent and PartnerAppContent
                // hold: the app's nav host under the activity's view-model registry.
                WithViewModelRegistry(viewModelRegistry) { PartnerSDKApp(navController) { finish() } }
            }
        }
    }
}
