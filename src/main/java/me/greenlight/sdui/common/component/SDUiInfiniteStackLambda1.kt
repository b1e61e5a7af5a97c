/*
 * Holds a lambda that takes any SDUiComponent and calls its Ui with a bare Modifier, so it can
 * serve wherever a renderer of type (SDUiComponent) -> Unit is expected.
 */
package me.greenlight.sdui.common.component

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import me.greenlight.sdui.component.SDUiComponent

private object SDUiInfiniteStackLambda1 {
    val instance: @Composable (SDUiComponent) -> Unit = {
        it.Ui(
            modifier = Modifier
        )
    }
}
