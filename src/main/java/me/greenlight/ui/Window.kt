/*
 * Finds the Activity window behind a Compose context by unwrapping ContextWrapper layers, and uses
 * it to keep the window in adjust-resize soft input mode while a composable is in composition.
 */
package me.greenlight.ui

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.Window
import android.view.WindowManager
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView

/**
 * Switches the window's soft input mode to adjust-resize and restores the previous mode on dispose.
 */
@Composable
fun MakeWindowSoftInputModeResizable() {
    val context = LocalContext.current
    val view = LocalView.current
    val window = remember(context) { context.findWindow() }

    // If the context chain holds no Activity, the effect is skipped and the window mode is left as
    // it was.
    if (window != null)
        DisposableEffect(view, window) {
            // The mode is captured before it is changed so that onDispose can put back whatever
            // was in effect.
            val softInputMode = window.attributes.softInputMode

            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)

            onDispose {
                window.setSoftInputMode(softInputMode)
            }
        }
}

/**
 * Each ContextWrapper is unwrapped through baseContext until an Activity yields its window, and
 * any other context gives null.
 */
tailrec fun Context.findWindow(): Window? = when (this) {
    is Activity -> window
    is ContextWrapper -> baseContext.findWindow()
    else -> null
}
