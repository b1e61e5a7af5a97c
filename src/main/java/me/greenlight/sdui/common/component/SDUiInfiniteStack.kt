/*
 * A container component that draws its children through InfiniteStack. The parser reads only the
 * ids from the JSON "children" array of strings and leaves children empty. The real components are
 * supplied through withChildren.
 */
package me.greenlight.sdui.common.component

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import me.greenlight.sdui.component.SDUiComponent
import me.greenlight.sdui.component.SDUiContainer
import me.greenlight.sdui.data.parse.componentParser
import me.greenlight.sdui.data.parse.id
import me.greenlight.sdui.data.parse.optional
import me.greenlight.ui.component.InfiniteStack

/** Its children stacked, one on top ("infiniteStack"). */
data class SDUiInfiniteStack(
    override val id: String,
    val children: List<SDUiComponent>,
    override val childIds: List<String> = children.map { it.id },
) : SDUiComponent(), SDUiContainer {
    // copy keeps the parsed childIds, because the default value applies only when the constructor
    // argument is left out.
    override fun withChildren(children: List<SDUiComponent>) = copy(children = children)

    // Each child gets a fresh Modifier; the stack's own modifier goes only to InfiniteStack.
    @Composable
    override fun Ui(modifier: Modifier) = InfiniteStack(children, modifier) { it.Ui(Modifier) }

    companion object {
        /**
         * A missing "children" key gives an empty id list.
         */
        val parser = componentParser { json, _ ->
            SDUiInfiniteStack(json.id(), emptyList(), json.optional("children")?.asJsonArray?.map { it.asString }.orEmpty())
        }
    }
}
