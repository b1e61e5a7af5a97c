/*
 * Shows a button whose label is the uptime of its last accepted click. The click handler is built
 * by passing 2500L and the update block to debounced.
 */
package me.greenlight.ui

import android.os.SystemClock
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import me.greenlight.ui.element.Element
import me.greenlight.ui.element.Full

// Composable lambda singletons used by Debounce.kt
@Suppress("UNCHECKED_CAST")
internal object `ComposableSingletons$DebounceKt` {
	val `lambda-1`: (Composer, Int) -> Unit = composableLambdaInstance(1583929400, false, @Composable {
		// Starts at 0L, so the first label reads "0s"; a stored value of 123456 would read "2m
		// 3.456s" through Duration.toString.
		var lastTimeClicked by remember { mutableStateOf(0L) }
		val debounced = debounced(2500L) {
			// uptimeMillis counts milliseconds since boot, not wall-clock time.
			lastTimeClicked = SystemClock.uptimeMillis()
		}
		Element.Button.Primary.Full(
			text = lastTimeClicked.toDuration(DurationUnit.MILLISECONDS).toString(),
			onClick = debounced
		)
	}) as (Composer, Int) -> Unit
}
