/*
 * Wraps content in a rounded, padded box whose colour, shadow and border depend on the card
 * variant. Each public variant is a one-line call into StyledCard with its own container colour
 * and at most one extra flag. StyledCard builds the modifier chain in a fixed order. It then
 * provides the content colour that matches the container, so Element text and icons inside pick it
 * up through LocalContentColor.
 */
package me.greenlight.ui.element

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import me.greenlight.ui.token.GLUiTheme

/** Inner padding of a card unless the caller gives another. */
val defaultCardPadding: Dp = 16.dp

/**
 * A rounded box on a surface colour; with onClick the whole card is one click target. Content
 * sits inside contentPadding and takes the surface's content colour.
 */
@Composable
private fun StyledCard(
    container: Color,
    modifier: Modifier,
    contentPadding: PaddingValues,
    onClick: (() -> Unit)?,
    elevation: Dp = 0.dp,
    bordered: Boolean = false,
    content: @Composable BoxScope.() -> Unit,
) {
    val colors = GLUiTheme.colors
    // All variants share the product summary card shape, so changing that token reshapes every
    // card.
    val shape = GLUiTheme.shapes.cards.productSummary.shape
    var box = modifier
    // The shadow comes before clip so it is drawn outside the clipped shape; applied after clip it
    // would be cut away. Only Elevated passes a positive elevation, 4dp.
    if (elevation > 0.dp) box = box.shadow(elevation, shape)
    box = box.clip(shape).background(container, shape)
    // The border is drawn after the background so it sits on top of the fill; only Outlined sets
    // bordered.
    if (bordered) box = box.border(1.dp, colors.line, shape)
    // Clickable follows clip, so the touch area and press indication follow the rounded shape;
    // with a null onClick the card takes no clicks.
    if (onClick != null) box = box.clickable(onClick = onClick)
    // contentColorFor matches by colour equality in declaration order, so if two palette colours
    // are equal the first match decides the content colour; a container it does not know falls
    // back to onPrimarySurface.
    CompositionLocalProvider(LocalContentColor provides (colors.contentColorFor(container) ?: colors.onPrimarySurface)) {
        // Padding is applied last, inside the background, border and click area, so the whole
        // padded box is painted and tappable.
        Box(box.padding(contentPadding), content = content)
    }
}

@Composable
fun Element.Card.Flat(modifier: Modifier = Modifier, contentPadding: PaddingValues = PaddingValues(defaultCardPadding), onClick: (() -> Unit)? = null, content: @Composable BoxScope.() -> Unit) =
    StyledCard(GLUiTheme.colors.primarySurface, modifier, contentPadding, onClick, content = content)

/**
 * The only variant with a shadow; otherwise it matches Flat.
 */
@Composable
fun Element.Card.Elevated(modifier: Modifier = Modifier, contentPadding: PaddingValues = PaddingValues(defaultCardPadding), onClick: (() -> Unit)? = null, content: @Composable BoxScope.() -> Unit) =
    StyledCard(GLUiTheme.colors.primarySurface, modifier, contentPadding, onClick, elevation = 4.dp, content = content)

@Composable
fun Element.Card.Secondary(modifier: Modifier = Modifier, contentPadding: PaddingValues = PaddingValues(defaultCardPadding), onClick: (() -> Unit)? = null, content: @Composable BoxScope.() -> Unit) =
    StyledCard(GLUiTheme.colors.secondarySurface, modifier, contentPadding, onClick, content = content)

/**
 * Sits on the screen colour, so the 1dp line border is what sets it apart from its background.
 */
@Composable
fun Element.Card.Outlined(modifier: Modifier = Modifier, contentPadding: PaddingValues = PaddingValues(defaultCardPadding), onClick: (() -> Unit)? = null, content: @Composable BoxScope.() -> Unit) =
    StyledCard(GLUiTheme.colors.screenSurface, modifier, contentPadding, onClick, bordered = true, content = content)

@Composable
fun Element.Card.Accent(modifier: Modifier = Modifier, contentPadding: PaddingValues = PaddingValues(defaultCardPadding), onClick: (() -> Unit)? = null, content: @Composable BoxScope.() -> Unit) =
    StyledCard(GLUiTheme.colors.accentSurface, modifier, contentPadding, onClick, content = content)

@Composable
fun Element.Card.Warning(modifier: Modifier = Modifier, contentPadding: PaddingValues = PaddingValues(defaultCardPadding), onClick: (() -> Unit)? = null, content: @Composable BoxScope.() -> Unit) =
    StyledCard(GLUiTheme.colors.warningSurface, modifier, contentPadding, onClick, content = content)

@Composable
fun Element.Card.Negative(modifier: Modifier = Modifier, contentPadding: PaddingValues = PaddingValues(defaultCardPadding), onClick: (() -> Unit)? = null, content: @Composable BoxScope.() -> Unit) =
    StyledCard(GLUiTheme.colors.negativeSurface, modifier, contentPadding, onClick, content = content)

@Composable
fun Element.Card.Positive(modifier: Modifier = Modifier, contentPadding: PaddingValues = PaddingValues(defaultCardPadding), onClick: (() -> Unit)? = null, content: @Composable BoxScope.() -> Unit) =
    StyledCard(GLUiTheme.colors.positiveSurface, modifier, contentPadding, onClick, content = content)
