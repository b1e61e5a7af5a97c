/*
 * Keeps one composable lambda that draws Element.Caret with 8.dp padding on every side, built once
 * and then reused.
 */
package me.greenlight.ui.element

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Lambda functions generated for the caret.
 */
internal object ComposableSingletonsCaretKt {
    internal val lambda_1: @Composable () -> Unit = {
        Element.Caret(
            Modifier.padding(8.dp),
        )
    }
}
