package me.greenlight.ui.component

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.unit.Constraints
import me.greenlight.ui.token.GLUiTheme

/** Each slot of a group must hold exactly one button, so a group always has this many. */
private const val BUTTONS_IN_GROUP = 2

/**
 * Two buttons side by side, each taking half the width less the gap. Throws
 * [WrongButtonCountException] when the slots do not hold exactly two buttons.
 */
@Composable
fun Component.ButtonGroup.SideBySide(start: @Composable () -> Unit, end: @Composable () -> Unit, modifier: Modifier = Modifier) {
    val gap = GLUiTheme.spacing.sm
    Layout(content = { start(); end() }, modifier = modifier) { measurables, constraints ->
        if (measurables.size != BUTTONS_IN_GROUP) throw WrongButtonCountException(BUTTONS_IN_GROUP, measurables.size)
        val gapPx = gap.roundToPx()
        val width = ((constraints.maxWidth - gapPx) / 2).coerceAtLeast(0)
        val placeables = measurables.map { it.measure(Constraints.fixedWidth(width)) }
        val height = placeables.maxOf { it.height }
        layout(constraints.maxWidth, height) {
            placeables[0].placeRelative(0, 0)
            placeables[1].placeRelative(width + gapPx, 0)
        }
    }
}

/**
 * Two full-width buttons, [top] above [bottom]. Throws [WrongButtonCountException] when the slots
 * do not hold exactly two buttons.
 */
@Composable
fun Component.ButtonGroup.Stacked(top: @Composable () -> Unit, bottom: @Composable () -> Unit, modifier: Modifier = Modifier) {
    val gap = GLUiTheme.spacing.sm
    Layout(content = { top(); bottom() }, modifier = modifier) { measurables, constraints ->
        if (measurables.size != BUTTONS_IN_GROUP) throw WrongButtonCountException(BUTTONS_IN_GROUP, measurables.size)
        val gapPx = gap.roundToPx()
        val placeables = measurables.map { it.measure(constraints.copy(minWidth = constraints.maxWidth, minHeight = 0)) }
        layout(constraints.maxWidth, placeables[0].height + gapPx + placeables[1].height) {
            placeables[0].placeRelative(0, 0)
            placeables[1].placeRelative(0, placeables[0].height + gapPx)
        }
    }
}
