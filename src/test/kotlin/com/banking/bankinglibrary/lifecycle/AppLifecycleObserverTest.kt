package com.banking.bankinglibrary.lifecycle

import android.app.Activity
import android.os.Looper
import androidx.startup.InitializationProvider
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AppLifecycleObserverTest {
    /**
     * The application (created from the manifest) registers its observer with the process
     * lifecycle, which the manifest's startup provider starts; Robolectric installs no provider,
     * so the test installs it as the system would when the process starts.
     */
    @Test
    fun goingToTheBackgroundAndBackSetsTheAppState() {
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.banking.androidx-startup")
        val screen = Robolectric.buildActivity(Activity::class.java).setup()
        assertEquals(AppLifeCycleState.AppState.FOREGROUND, AppLifeCycleState.getState())

        screen.pause().stop()
        // the process lifecycle reports the stop after a short delay (a screen may follow)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(AppLifeCycleState.AppState.BACKGROUND, AppLifeCycleState.getState())

        screen.start()
        assertEquals(AppLifeCycleState.AppState.FOREGROUND, AppLifeCycleState.getState())
    }
}
