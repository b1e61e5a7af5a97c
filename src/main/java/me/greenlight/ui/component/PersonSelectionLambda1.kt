/*
 * Composable function object whose invoke emits no UI; callers share its single instance.
 */
package me.greenlight.ui.component

import androidx.compose.runtime.Composable

class PersonSelectionLambda1 : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Emits no content.
    }

    companion object {
        val instance = PersonSelectionLambda1()
    }
}
