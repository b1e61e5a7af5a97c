package me.greenlight.sdui.data.assemble.intermediate

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import me.greenlight.sdui.component.SDUiComponent
import me.greenlight.sdui.component.standard.SDUiComponentError

/**
 * What the parser gives for a component it could not parse; ComponentErrorHandlingInterceptor
 * puts the placeholder ([SDUiComponentError]) in its place.
 */
abstract class InvalidComponent : SDUiComponent() {
    abstract val reason: String

    @Composable
    override fun Ui(modifier: Modifier) = SDUiComponentError(id, reason).Ui(modifier)
}

/** Lacks its id or type, or a property its parser requires. */
data class MalformedComponent(override val id: String, override val reason: String) : InvalidComponent()

/** The server flagged it ("error": true). */
data class ServerErrorComponent(override val id: String, override val reason: String) : InvalidComponent()

/** Its parser threw. */
data class UnparseableComponent(override val id: String, val exception: Exception) : InvalidComponent() {
    override val reason: String get() = "Component $id cannot be parsed: ${exception.message}"
}

/** No parser is registered for its [type]. */
data class UnsupportedComponent(override val id: String, val type: String) : InvalidComponent() {
    override val reason: String get() = "Component type \"$type\" is not supported"
}
