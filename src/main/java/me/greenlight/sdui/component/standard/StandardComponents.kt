/*
 * Declares leaf components that draw nothing or a one-dp line, and the parsers that turn component
 * json into these and into the standard containers. Each container parser builds its container
 * with an empty children list and the child ids read from "children". The assembly step later
 * supplies the real children through withChildren. A missing "isVisible" counts as visible.
 */
package me.greenlight.sdui.component.standard

import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.google.gson.JsonObject
import me.greenlight.sdui.component.SDUiComponent
import me.greenlight.sdui.component.standard.containers.CardContainer
import me.greenlight.sdui.component.standard.containers.HorizontalList
import me.greenlight.sdui.component.standard.containers.VerticalGrid
import me.greenlight.sdui.component.standard.containers.VerticalList
import me.greenlight.sdui.data.parse.componentParser
import me.greenlight.sdui.data.parse.id
import me.greenlight.sdui.data.parse.optional
import me.greenlight.ui.token.GLUiTheme

/** A component left out of the screen (ComponentFilterInterceptor drops it). */
data class ExcludeComponent(override val id: String) : SDUiComponent() {
    @Composable
    override fun Ui(modifier: Modifier) = Unit
}

data class HorizontalDivider(override val id: String) : SDUiComponent() {
    @Composable
    override fun Ui(modifier: Modifier) =
        Box(modifier.fillMaxWidth().height(1.dp).background(GLUiTheme.colors.line))
}

data class VerticalDivider(override val id: String) : SDUiComponent() {
    @Composable
    override fun Ui(modifier: Modifier) =
        Box(modifier.fillMaxHeight().width(1.dp).background(GLUiTheme.colors.line))
}

/**
 * An absent or json-null "isVisible" gives true, so a container is hidden only when the server
 * sends it as false.
 */
private fun JsonObject.isVisible(): Boolean = optional("isVisible")?.asBoolean ?: true

/**
 * A missing "children" gives an empty list; each element is read as a string id, keeping order and
 * duplicates.
 */
private fun JsonObject.childIds(): List<String> = optional("children")?.asJsonArray?.map { it.asString }.orEmpty()

val excludeComponentParser = componentParser { json, _ -> ExcludeComponent(json.id()) }

val horizontalDividerParser = componentParser { json, _ -> HorizontalDivider(json.id()) }

val verticalDividerParser = componentParser { json, _ -> VerticalDivider(json.id()) }

/**
 * childIds is passed explicitly because its default is derived from children, which is empty at
 * parse time and would give no ids at all.
 */
val verticalListParser = componentParser { json, _ -> VerticalList(json.id(), json.isVisible(), emptyList(), json.childIds()) }

val horizontalListParser = componentParser { json, _ -> HorizontalList(json.id(), json.isVisible(), emptyList(), json.childIds()) }

val cardContainerParser = componentParser { json, _ -> CardContainer(json.id(), json.isVisible(), emptyList(), json.childIds()) }

/**
 * columns defaults to 2 when absent; zero or negative values are kept as sent and are only clamped
 * when the grid is drawn.
 */
val verticalGridParser = componentParser { json, _ ->
    VerticalGrid(json.id(), json.isVisible(), emptyList(), json.optional("columns")?.asInt ?: 2, json.childIds())
}
