/*
 * Builds the design system's buttons. Each public Full or Small function names one ButtonStyle and
 * a width mode, then passes everything to StyledButton. StyledButton maps the style to a container
 * colour, a content colour and a shape, and applies them through buttonShape. Icon-only buttons go
 * through IconOnlyButton, and Accent draws a text-runs label on its own. ByName turns a string
 * such as "primaryFull" into one of these at runtime, so renaming a ButtonStyle entry changes the
 * strings it accepts.
 */
package me.greenlight.ui.element

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.BasicText
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import me.greenlight.ui.token.GLUiShapes.ButtonShape
import me.greenlight.ui.token.GLUiTheme
import me.greenlight.ui.token.greenlightDarkColors

/** Which side of the label a button's icon goes. */
enum class IconPlacement { Leading, Trailing }

/**
 * The visual styles of a text-capable button. Each entry's name also yields the key that ByName
 * matches against.
 */
private enum class ButtonStyle {
    /**
     * For example, SecondaryNegative has the key "secondaryNegative", so ByName accepts
     * "secondaryNegativeFull" and "secondaryNegativeSmall".
     */
    Primary, Secondary, Tertiary, Outlined, Text, SecondaryNegative, TextNegative, TertiaryNegative;

    /** The name ByName knows this style by, before its "Full" or "Small" suffix. */
    val key: String get() = name.replaceFirstChar { it.lowercase() }
}

/**
 * A Full button spans the available width, a Small one wraps its content. A disabled button is
 * drawn at the theme's disabled alpha; a loading one shows a spinner in place of its icon and
 * label. Neither runs onClick.
 */
@Composable
private fun StyledButton(
    style: ButtonStyle,
    full: Boolean,
    text: String?,
    onClick: () -> Unit,
    modifier: Modifier,
    icon: Icon?,
    iconPlacement: IconPlacement,
    enabled: Boolean,
    loading: Boolean,
) {
    val colors = GLUiTheme.colors
    val shapes = GLUiTheme.shapes.buttons
    // Each style maps to a colour pair and a shape. Outlined, Text and TextNegative have a
    // transparent container, so only their content colour and any border from the shape show.
    val (container, content, shape) = when (style) {
        ButtonStyle.Primary -> Triple(colors.primary, colors.onPrimary, shapes.primary)
        ButtonStyle.Secondary -> Triple(colors.secondary, colors.onSecondary, shapes.secondary)
        // Tertiary and TertiaryNegative reuse the primary shape but use different colours.
        ButtonStyle.Tertiary -> Triple(colors.tertiary, colors.onTertiary, shapes.primary)
        ButtonStyle.Outlined -> Triple(Color.Transparent, colors.tertiary, shapes.outline)
        ButtonStyle.Text -> Triple(Color.Transparent, colors.tertiary, shapes.textButton)
        ButtonStyle.SecondaryNegative -> Triple(colors.negativeSurface, colors.onNegativeAsset, shapes.secondary)
        ButtonStyle.TextNegative -> Triple(Color.Transparent, colors.onNegativeAsset, shapes.textButton)
        // TertiaryNegative reverses the negative pair: the negative asset colour fills the button,
        // and the screen surface colour is used for its content.
        ButtonStyle.TertiaryNegative -> Triple(colors.onNegativeAsset, colors.screenSurface, shapes.primary)
    }
    // The order of modifiers matters. alpha fades everything drawn after it. buttonShape clips
    // before clickable, so the press indication stays inside the shape. padding comes last, so the
    // padded area is part of the tap target. Full buttons fill the width, are at least 48 dp tall
    // and have 16 dp side padding. Small buttons wrap their content, are at least 32 dp tall and
    // have 12 dp side padding.
    Row(
        modifier = modifier
            .then(if (full) Modifier.fillMaxWidth() else Modifier)
            .heightIn(min = if (full) 48.dp else 32.dp)
            .alpha(if (enabled) 1f else GLUiTheme.alpha.disabled)
            .buttonShape(shape, container)
            .clickable(enabled = enabled && !loading, role = Role.Button, onClick = onClick)
            .padding(horizontal = if (full) 16.dp else 12.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterHorizontally),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The content colour is provided for the icon and the label. The spinner is given the
        // colour directly.
        CompositionLocalProvider(LocalContentColor provides content) {
            // Loading disables the click but not the alpha, so an enabled button that is loading
            // stays at full opacity while the spinner replaces its icon and label.
            if (loading) {
                CircularProgressIndicator(Modifier.size(20.dp), color = content, strokeWidth = 2.dp)
            } else {
                // Only one of the two icon checks can match, so the icon is placed on exactly one
                // side. A null icon draws nothing, and the label is centred alone.
                if (iconPlacement == IconPlacement.Leading) icon?.Sm()
                // A null text gives an icon-only layout with the same padding and height.
                if (text != null) {
                    // Full buttons use Title4 and Small buttons use Title5. Both are cut to one
                    // line with an ellipsis.
                    if (full) Element.Text.Title4(text, lineLimit = 1, overflow = TextOverflow.Ellipsis)
                    else Element.Text.Title5(text, lineLimit = 1, overflow = TextOverflow.Ellipsis)
                }
                if (iconPlacement == IconPlacement.Trailing) icon?.Sm()
            }
        }
    }
}

/**
 * Applies a button shape and fill: it clips to the shape, paints the container colour, then adds a
 * border only when the shape has a stroke.
 */
private fun Modifier.buttonShape(shape: ButtonShape, container: Color): Modifier {
    val filled = clip(shape.shape).background(container, shape.shape)
    // Without a borderStroke, the filled modifier is returned unchanged.
    return shape.borderStroke?.let { filled.border(it, shape.shape) } ?: filled
}

/**
 * Each wrapper below passes its style, plus true for Full or false for Small. The parameter lists
 * are identical, so switching style only means changing the function name at the call site.
 */
@Composable
fun Element.Button.Primary.Full(text: String?, onClick: () -> Unit, modifier: Modifier = Modifier, icon: Icon? = null, iconPlacement: IconPlacement = IconPlacement.Leading, enabled: Boolean = true, loading: Boolean = false) =
    StyledButton(ButtonStyle.Primary, true, text, onClick, modifier, icon, iconPlacement, enabled, loading)

@Composable
fun Element.Button.Primary.Small(text: String?, onClick: () -> Unit, modifier: Modifier = Modifier, icon: Icon? = null, iconPlacement: IconPlacement = IconPlacement.Leading, enabled: Boolean = true, loading: Boolean = false) =
    StyledButton(ButtonStyle.Primary, false, text, onClick, modifier, icon, iconPlacement, enabled, loading)

@Composable
fun Element.Button.Secondary.Full(text: String?, onClick: () -> Unit, modifier: Modifier = Modifier, icon: Icon? = null, iconPlacement: IconPlacement = IconPlacement.Leading, enabled: Boolean = true, loading: Boolean = false) =
    StyledButton(ButtonStyle.Secondary, true, text, onClick, modifier, icon, iconPlacement, enabled, loading)

@Composable
fun Element.Button.Secondary.Small(text: String?, onClick: () -> Unit, modifier: Modifier = Modifier, icon: Icon? = null, iconPlacement: IconPlacement = IconPlacement.Leading, enabled: Boolean = true, loading: Boolean = false) =
    StyledButton(ButtonStyle.Secondary, false, text, onClick, modifier, icon, iconPlacement, enabled, loading)

@Composable
fun Element.Button.Tertiary.Full(text: String?, onClick: () -> Unit, modifier: Modifier = Modifier, icon: Icon? = null, iconPlacement: IconPlacement = IconPlacement.Leading, enabled: Boolean = true, loading: Boolean = false) =
    StyledButton(ButtonStyle.Tertiary, true, text, onClick, modifier, icon, iconPlacement, enabled, loading)

@Composable
fun Element.Button.Tertiary.Small(text: String?, onClick: () -> Unit, modifier: Modifier = Modifier, icon: Icon? = null, iconPlacement: IconPlacement = IconPlacement.Leading, enabled: Boolean = true, loading: Boolean = false) =
    StyledButton(ButtonStyle.Tertiary, false, text, onClick, modifier, icon, iconPlacement, enabled, loading)

@Composable
fun Element.Button.Outlined.Full(text: String?, onClick: () -> Unit, modifier: Modifier = Modifier, icon: Icon? = null, iconPlacement: IconPlacement = IconPlacement.Leading, enabled: Boolean = true, loading: Boolean = false) =
    StyledButton(ButtonStyle.Outlined, true, text, onClick, modifier, icon, iconPlacement, enabled, loading)

@Composable
fun Element.Button.Outlined.Small(text: String?, onClick: () -> Unit, modifier: Modifier = Modifier, icon: Icon? = null, iconPlacement: IconPlacement = IconPlacement.Leading, enabled: Boolean = true, loading: Boolean = false) =
    StyledButton(ButtonStyle.Outlined, false, text, onClick, modifier, icon, iconPlacement, enabled, loading)

@Composable
fun Element.Button.Text.Full(text: String?, onClick: () -> Unit, modifier: Modifier = Modifier, icon: Icon? = null, iconPlacement: IconPlacement = IconPlacement.Leading, enabled: Boolean = true, loading: Boolean = false) =
    StyledButton(ButtonStyle.Text, true, text, onClick, modifier, icon, iconPlacement, enabled, loading)

@Composable
fun Element.Button.Text.Small(text: String?, onClick: () -> Unit, modifier: Modifier = Modifier, icon: Icon? = null, iconPlacement: IconPlacement = IconPlacement.Leading, enabled: Boolean = true, loading: Boolean = false) =
    StyledButton(ButtonStyle.Text, false, text, onClick, modifier, icon, iconPlacement, enabled, loading)

@Composable
fun Element.Button.SecondaryNegative.Full(text: String?, onClick: () -> Unit, modifier: Modifier = Modifier, icon: Icon? = null, iconPlacement: IconPlacement = IconPlacement.Leading, enabled: Boolean = true, loading: Boolean = false) =
    StyledButton(ButtonStyle.SecondaryNegative, true, text, onClick, modifier, icon, iconPlacement, enabled, loading)

@Composable
fun Element.Button.SecondaryNegative.Small(text: String?, onClick: () -> Unit, modifier: Modifier = Modifier, icon: Icon? = null, iconPlacement: IconPlacement = IconPlacement.Leading, enabled: Boolean = true, loading: Boolean = false) =
    StyledButton(ButtonStyle.SecondaryNegative, false, text, onClick, modifier, icon, iconPlacement, enabled, loading)

@Composable
fun Element.Button.TextNegative.Full(text: String?, onClick: () -> Unit, modifier: Modifier = Modifier, icon: Icon? = null, iconPlacement: IconPlacement = IconPlacement.Leading, enabled: Boolean = true, loading: Boolean = false) =
    StyledButton(ButtonStyle.TextNegative, true, text, onClick, modifier, icon, iconPlacement, enabled, loading)

@Composable
fun Element.Button.TextNegative.Small(text: String?, onClick: () -> Unit, modifier: Modifier = Modifier, icon: Icon? = null, iconPlacement: IconPlacement = IconPlacement.Leading, enabled: Boolean = true, loading: Boolean = false) =
    StyledButton(ButtonStyle.TextNegative, false, text, onClick, modifier, icon, iconPlacement, enabled, loading)

@Composable
fun Element.Button.TertiaryNegative.Full(text: String?, onClick: () -> Unit, modifier: Modifier = Modifier, icon: Icon? = null, iconPlacement: IconPlacement = IconPlacement.Leading, enabled: Boolean = true, loading: Boolean = false) =
    StyledButton(ButtonStyle.TertiaryNegative, true, text, onClick, modifier, icon, iconPlacement, enabled, loading)

@Composable
fun Element.Button.TertiaryNegative.Small(text: String?, onClick: () -> Unit, modifier: Modifier = Modifier, icon: Icon? = null, iconPlacement: IconPlacement = IconPlacement.Leading, enabled: Boolean = true, loading: Boolean = false) =
    StyledButton(ButtonStyle.TertiaryNegative, false, text, onClick, modifier, icon, iconPlacement, enabled, loading)

/** A small button on the accent surface whose label is a line of text runs. */
@Composable
fun Element.Button.Accent(onClick: () -> Unit, modifier: Modifier = Modifier, enabled: Boolean = true, label: TextRuns.() -> Unit) {
    // Unlike StyledButton, the label is a single BasicText, so there is no icon or loading state.
    // The button's colour is set by merging onAccentAsset into the title5 style.
    val colors = GLUiTheme.colors
    // The 32 dp height floor matches a Small button, but vertical padding here is 6 dp rather than
    // 8 dp.
    BasicText(
        text = textRuns(label),
        modifier = modifier
            .heightIn(min = 32.dp)
            .alpha(if (enabled) 1f else GLUiTheme.alpha.disabled)
            .buttonShape(GLUiTheme.shapes.buttons.secondary, colors.accentSurface)
            .clickable(enabled = enabled, role = Role.Button, onClick = onClick)
            .padding(horizontal = 12.dp, vertical = 6.dp),
        style = GLUiTheme.typography.title5.merge(color = colors.onAccentAsset),
    )
}

/**
 * A square button holding only an icon. useDarkTheme draws it in the dark palette whatever the
 * theme; a button that is not clickable ignores taps.
 */
@Composable
private fun IconOnlyButton(icon: Icon, onAction: () -> Unit, modifier: Modifier, size: Dp, clickable: Boolean, useDarkTheme: Boolean) {
    // With useDarkTheme, the colours come from the dark palette for this button only. The shape
    // still comes from the current theme.
    val colors = if (useDarkTheme) greenlightDarkColors() else GLUiTheme.colors
    val shape = GLUiTheme.shapes.buttons.icon
    // The box is square at the given size. buttonShape comes before clickable, so the press
    // indication stays inside the icon shape.
    Box(
        modifier = modifier
            .size(size)
            .buttonShape(shape, colors.secondarySurface)
            .clickable(enabled = clickable, role = Role.Button, onClick = onAction),
        contentAlignment = Alignment.Center,
    ) {
        // The icon's own name is used as its accessibility description.
        icon.Sm(tint = colors.onSecondarySurface, contentDescription = icon.name)
    }
}

/**
 * Icon applies the disabled alpha through the modifier before passing it on, and it blocks taps
 * while loading. It draws no spinner, so a loading icon button looks the same as an idle one.
 */
@Composable
fun Element.Button.Icon(icon: Icon, onClick: () -> Unit, modifier: Modifier = Modifier, enabled: Boolean = true, loading: Boolean = false) =
    IconOnlyButton(icon, onClick, modifier.alpha(if (enabled) 1f else GLUiTheme.alpha.disabled), 48.dp, enabled && !loading, false)

/**
 * IconSmall is 32 dp, applies no alpha, and takes its clickable flag as given.
 */
@Composable
fun Element.Button.IconSmall(icon: Icon, onAction: () -> Unit, modifier: Modifier = Modifier, clickable: Boolean = true, useDarkTheme: Boolean = false) =
    IconOnlyButton(icon, onAction, modifier, 32.dp, clickable, useDarkTheme)

/**
 * The button named by name: a style's key followed by "Full" or "Small" (e.g. "primaryFull",
 * "textNegativeSmall"), or "icon" / "iconSmall" for an icon-only button. A name that is none of
 * these, or an icon button without an icon, shows nothing.
 */
@Composable
fun Element.Button.ByName(
    name: String,
    text: String?,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    icon: Icon? = null,
    iconPlacement: IconPlacement = IconPlacement.Leading,
    enabled: Boolean = true,
    loading: Boolean = false,
) {
    // The whole name is compared with each style's key plus "Full" or "Small". "primaryFull" finds
    // Primary, while "PrimaryFull" and "primary" match nothing.
    val style = ButtonStyle.entries.firstOrNull { name == it.key + "Full" || name == it.key + "Small" }
    when {
        // The width comes from the suffix: endsWith("Full") is true only for names ending in Full,
        // so the Small names give a wrapping button.
        style != null ->
            StyledButton(style, name.endsWith("Full"), text, onClick, modifier, icon, iconPlacement, enabled, loading)
        // "icon" delegates to Element.Button.Icon, so it gets the disabled alpha. A null icon
        // falls through this branch.
        name == "icon" && icon != null -> Element.Button.Icon(icon, onClick, modifier, enabled, loading)
        // "iconSmall" calls IconOnlyButton directly at 32 dp in the current theme's colours, and
        // it is not clickable when disabled or loading. When no branch matches, the when draws
        // nothing.
        name == "iconSmall" && icon != null -> IconOnlyButton(icon, onClick, modifier, 32.dp, enabled && !loading, false)
    }
}
