/*
 * Click debouncing for Compose: debounced remembers the time of the last call and returns a
 * handler that runs onClick only when enough time has passed, and a preview toggles a Switch
 * through it.
 */
package me.greenlight.ui

import android.os.SystemClock

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.tooling.preview.Preview

import androidx.compose.material3.Switch
import me.greenlight.ui.token.GLUiTheme

const val DEFAULT_DEBOUNCE_TIMEOUT_MS = 300L

@Preview
@Composable
private fun DebouncePreview() {
    GLUiTheme {
        val state = remember { mutableStateOf(false) }
        val onToggle = debounced {
            state.value = !state.value
        }
        Switch(
            checked = state.value, onCheckedChange = { onToggle() }
        )
    }
}

/** Debounce a click handler: an invocation is ignored when it comes within the given time
 * period after the previous one.
 */
@Composable
fun debounced(
    timeoutMillis: Long = DEFAULT_DEBOUNCE_TIMEOUT_MS,
    onClick: () -> Unit
): () -> Unit {
    val state = remember { mutableStateOf(0L) }
    return remember(state, timeoutMillis, onClick) {
        {
            val now = SystemClock.uptimeMillis()
            // The comparison is strict, so with the default 300, calls at 1000, 1200 and 1600 run,
            // skip (200 elapsed), then run (400 elapsed); a gap of exactly 300 is skipped.
            if ((now - state.value) > timeoutMillis) {
                onClick()
            }
            // The stamp moves on skipped calls too, so taps every 200 ms stay suppressed until a
            // pause longer than 300 ms.
            state.value = now
        }
    }
}
