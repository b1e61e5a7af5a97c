package me.greenlight.ui.element

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.selection.toggleable
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import me.greenlight.ui.R
import me.greenlight.ui.token.GLUiTheme

/**
 * A 20dp check box in the theme's check box shape: filled with a check when checked, outlined
 * when not. It only reports the new value; the caller keeps the state.
 */
@Composable
fun Element.checkbox(checked: Boolean, onCheckedChange: (Boolean) -> Unit, modifier: Modifier = Modifier, enabled: Boolean = true) {
    val colors = GLUiTheme.colors
    val shape = GLUiTheme.shapes.checkBox.shape
    Box(
        modifier = modifier
            .size(20.dp)
            .clip(shape)
            .background(if (checked) colors.tertiary else colors.screenSurface, shape)
            .border(1.dp, if (checked) colors.tertiary else colors.line, shape)
            .toggleable(value = checked, enabled = enabled, role = Role.Checkbox, onValueChange = onCheckedChange),
        contentAlignment = Alignment.Center,
    ) {
        if (checked) Icon.Check.Xs(tint = colors.onTertiary)
    }
}

/** A small caret pointing to the end, in the current content colour. */
@Composable
fun Element.Caret(modifier: Modifier = Modifier) {
    Image(
        painter = painterResource(R.drawable.ic_caret),
        contentDescription = null,
        modifier = modifier.size(16.dp),
        colorFilter = ColorFilter.tint(LocalContentColor.current),
    )
}
