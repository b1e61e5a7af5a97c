package me.greenlight.sdui.component

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import me.greenlight.sdui.analytics.Tracking

/** A server-driven component: parsed from an experience, drawn by [Ui]. */
abstract class SDUiComponent {
    abstract val id: String

    /** Set by the experience parser after parsing. */
    var metadata: SDUiComponentMetadata = SDUiComponentMetadata()

    /** The tags that the experience's data source holds for this component. */
    var tags: Map<String, Any> = emptyMap()

    @Composable
    abstract fun Ui(modifier: Modifier)

    @Composable
    fun Ui() = Ui(Modifier)
}

/** [required]: the experience fails when this component does. */
data class SDUiComponentMetadata(
    val required: Boolean = false,
    val tracking: Tracking = Tracking.EMPTY,
)
