/*
 * Shows a failed component as a placeholder with a title and a reload button; a click launches
 * reloadComponents for this component's id through the composition's action executor.
 */
package me.greenlight.sdui.component.standard

import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import kotlinx.coroutines.launch
import me.greenlight.sdui.R
import me.greenlight.sdui.action.internal.reloadComponents
import me.greenlight.sdui.component.SDUiComponent
import me.greenlight.sdui.composition.actionExecutor

data class SDUiComponentError(override val id: String, val reason: String) : SDUiComponent() {

    @Composable
    override fun Ui(modifier: Modifier) {
        val actionExecutor = actionExecutor()
        // This scope is remembered across recompositions and is cancelled when the component
        // leaves composition, which also cancels any reload still running.
        val coroutineScope = rememberCoroutineScope()

        ComponentErrorPlaceholder(
            stringResource(R.string.component_error_placeholder_title),
            stringResource(R.string.component_error_placeholder_reload_button),
            { coroutineScope.launch { reloadComponents(actionExecutor, id) } },
            modifier
        )
    }
}
