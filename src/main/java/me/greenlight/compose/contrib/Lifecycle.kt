/*
 * Runs a suspending block from composition while the owner's lifecycle is at least a given state;
 * RepeatOnResume and RepeatOnStart fix that state.
 */
package me.greenlight.compose.contrib

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

@Composable
inline fun LifecycleOwner.RepeatOnLifecycle(
    state: Lifecycle.State,
    key: Any? = Unit,
    noinline block: suspend () -> Unit
) {
    // A changed key cancels and relaunches the whole effect, and so block.
    LaunchedEffect(key1 = key) {
        lifecycle.repeatOnLifecycle(state) {
            block()
        }
    }
}

@Composable
fun LifecycleOwner.RepeatOnResume(key: Any? = Unit, block: suspend () -> Unit) {
    RepeatOnLifecycle(Lifecycle.State.RESUMED, key, block)
}

@Composable
fun LifecycleOwner.RepeatOnStart(key: Any? = Unit, block: suspend () -> Unit) {
    RepeatOnLifecycle(Lifecycle.State.STARTED, key, block)
}
