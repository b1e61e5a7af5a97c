/*
 * Composes catalogue components out of Element text, badge, card, image and icon pieces, with
 * spacing and colours from GLUiTheme. None keeps state of its own: expansion, refresh and
 * selection arrive as arguments, and every tap leaves through a callback. The caller must feed
 * changed values back in for anything to change on screen. Tints pass down through
 * LocalContentColor, which is how the call-to-action text and disabled quick-action icons get
 * their colour. Several functions extend Component's nested objects. The SmartSuggestion invoke
 * forwards to the top-level function of the same name.
 */
package me.greenlight.ui.component

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import me.greenlight.ui.element.Element
import me.greenlight.ui.element.Icon
import me.greenlight.ui.token.GLUiTheme
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.width
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import me.greenlight.ui.element.Body2
import me.greenlight.ui.element.Caption
import me.greenlight.ui.element.Caret
import me.greenlight.ui.element.Elevated
import me.greenlight.ui.element.Full
import me.greenlight.ui.element.LocalContentColor
import me.greenlight.ui.element.Outlined
import me.greenlight.ui.element.RemoteImage
import me.greenlight.ui.element.Small
import me.greenlight.ui.element.Title3
import me.greenlight.ui.element.Title4
import me.greenlight.ui.element.Title5
import me.greenlight.ui.element.byName

/**
 * A section's title with an optional badge ([badgeText] in the style named by [badgeType]), a
 * subtitle and a call to action; the whole row is tappable when [onClick] is given.
 */
@Composable
fun SectionTitle(
    title: String,
    badgeText: String? = null,
    badgeType: String? = null,
    modifier: Modifier = Modifier,
    subtitle: String? = null,
    ctaText: String? = null,
    ctaAccessibilityLabel: String? = null,
    onClick: (() -> Unit)? = null,
) {
    // The row is clickable only when onClick is given; the call-to-action text has no click of its
    // own, so tapping it runs the row's onClick.
    Row(
        modifier.fillMaxWidth().then(if (onClick != null) Modifier.clickable(onClick = onClick) else Modifier)
            .padding(vertical = GLUiTheme.spacing.sm),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Column(Modifier.weight(1f)) {
            Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(GLUiTheme.spacing.xs)) {
                Element.Text.Title4(title)
                // A badge is drawn only for non-null badgeText; a null badgeType falls back to the
                // name "neutral" passed to Element.Badge.byName.
                if (badgeText != null) Element.Badge.byName(badgeType ?: "neutral", badgeText)
            }
            if (subtitle != null) Element.Text.Caption(subtitle)
        }
        if (ctaText != null) {
            CompositionLocalProvider(LocalContentColor provides GLUiTheme.colors.primary) {
                // contentDescription is set only for a non-null ctaAccessibilityLabel; otherwise
                // the visible text is what accessibility services read.
                Element.Text.Title5(ctaText, Modifier.semantics { ctaAccessibilityLabel?.let { contentDescription = it } })
            }
        }
    }
}

/** Pulling the content down past the threshold calls [onRefresh]; the indicator shows while [isRefreshing]. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PullRefresh(isRefreshing: Boolean, onRefresh: () -> Unit, modifier: Modifier = Modifier, content: @Composable () -> Unit) =
    PullToRefreshBox(isRefreshing = isRefreshing, onRefresh = onRefresh, modifier = modifier) { content() }

/** [count] dots, the one at [selectedIndex] in the primary colour. */
@Composable
fun DotIndicator(count: Int, selectedIndex: Int, modifier: Modifier = Modifier) =
    Row(modifier, horizontalArrangement = Arrangement.spacedBy(GLUiTheme.spacing.xs)) {
        // repeat draws nothing for a count of zero or less, and a selectedIndex outside 0 until
        // count leaves every dot in the line colour; with count 3 and selectedIndex 1 only the
        // middle dot is primary.
        repeat(count) { index ->
            Box(Modifier.size(8.dp).clip(CircleShape).background(if (index == selectedIndex) GLUiTheme.colors.primary else GLUiTheme.colors.line))
        }
    }

/** A titled row that shows [content] under it while [expanded]; tapping the row asks for the other state. */
@Composable
operator fun Component.Accordion.invoke(
    title: String,
    expanded: Boolean,
    onExpandedChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit,
) = Column(modifier.fillMaxWidth()) {
    // The tap only requests !expanded; the content opens or closes once the caller passes the new
    // value back in.
    Row(
        Modifier.fillMaxWidth().clickable { onExpandedChange(!expanded) }.padding(vertical = GLUiTheme.spacing.sm),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Element.Text.Title4(title, Modifier.weight(1f))
        // The caret is turned 90 degrees when closed and 270 when open, half a turn apart.
        Element.Caret(Modifier.rotate(if (expanded) 270f else 90f))
    }
    // AnimatedVisibility animates the content in and out rather than cutting it.
    AnimatedVisibility(expanded) { content() }
}

/** A promotion card: heading, picture, title and body; tapping it runs [onClick]. */
@Composable
fun Component.Promo.Detail(
    heading: String,
    imageContentDescription: String?,
    title: String,
    body: String,
    modifier: Modifier = Modifier,
    imageUrl: String? = null,
    onClick: () -> Unit,
) = Element.Card.Elevated(modifier, onClick = onClick) {
    Column(verticalArrangement = Arrangement.spacedBy(GLUiTheme.spacing.sm)) {
        // Only an empty heading is skipped, since heading cannot be null.
        if (heading.isNotEmpty()) Element.Text.Caption(heading)
        // The 16:9 box and its accent background are laid out whatever imageUrl is, so the card
        // keeps the same height with or without a picture.
        RemoteImage(imageUrl, imageContentDescription, Modifier.fillMaxWidth().aspectRatio(16f / 9f).background(GLUiTheme.colors.accentSurface))
        Element.Text.Title4(title)
        Element.Text.Body2(body)
    }
}

/**
 * Shared by both quick-action styles, which differ only in the container and content colours
 * passed in.
 */
@Composable
private fun QuickActionCell(
    icon: Icon?, title: String, onClick: () -> Unit, modifier: Modifier, onClickLabel: String?, enabled: Boolean,
    alwaysShowTitle: Boolean, container: androidx.compose.ui.graphics.Color, content: androidx.compose.ui.graphics.Color,
) {
    Column(
        modifier.clickable(enabled = enabled, onClickLabel = onClickLabel, onClick = onClick),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // When disabled, the icon turns subdued and clicks are off, but the container keeps its
        // colour and the caption, outside this provider, is unchanged.
        CompositionLocalProvider(LocalContentColor provides if (enabled) content else GLUiTheme.colors.onScreenSurfaceSubdued) {
            Box(Modifier.size(56.dp).clip(CircleShape).background(container), contentAlignment = Alignment.Center) {
                // A hidden title becomes the icon's content description so it is still announced;
                // a null icon leaves an empty 56 dp circle.
                icon?.Md(contentDescription = if (alwaysShowTitle) null else title)
            }
        }
        // The title is centred and held to two lines.
        if (alwaysShowTitle) Element.Text.Caption(title, Modifier.padding(top = GLUiTheme.spacing.xs), lineLimit = 2, textAlign = TextAlign.Center)
    }
}

/** A round icon button with its title under it (hidden, and read out instead, when not [alwaysShowTitle]). */
@Composable
fun Component.QuickAction.Base(
    icon: Icon?, title: String, onClick: () -> Unit, modifier: Modifier = Modifier, onClickLabel: String? = null,
    enabled: Boolean = true, alwaysShowTitle: Boolean = true,
) = QuickActionCell(icon, title, onClick, modifier, onClickLabel, enabled, alwaysShowTitle, GLUiTheme.colors.secondarySurface, GLUiTheme.colors.onSecondarySurface)

/** The quick action in the primary colours. */
@Composable
fun Component.QuickAction.Primary(
    icon: Icon?, title: String, onClick: () -> Unit, modifier: Modifier = Modifier, onClickLabel: String? = null,
    enabled: Boolean = true, alwaysShowTitle: Boolean = true,
) = QuickActionCell(icon, title, onClick, modifier, onClickLabel, enabled, alwaysShowTitle, GLUiTheme.colors.primary, GLUiTheme.colors.onPrimary)

/**
 * A suggestion card: picture, title, subtitle, body and an inner call to action; the close button
 * (when shown) runs [closeCtaOnClick].
 */
@Composable
fun SmartSuggestion(
    title: String,
    subtitle: String?,
    body: String,
    innerCtaText: String?,
    imageUrl: String?,
    modifier: Modifier = Modifier,
    innerCtaIcon: Icon? = null,
    showCloseButton: Boolean = false,
    innerCtaOnClick: () -> Unit = {},
    closeCtaOnClick: () -> Unit = {},
) = Element.Card.Elevated(modifier) {
    Row(horizontalArrangement = Arrangement.spacedBy(GLUiTheme.spacing.sm)) {
        // The picture, a 56 dp square with xs rounded corners, is left out entirely when imageUrl
        // is null, and the text column then takes the whole width.
        if (imageUrl != null) RemoteImage(imageUrl, null, Modifier.size(56.dp).clip(RoundedCornerShape(GLUiTheme.spacing.xs)))
        Column(Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(GLUiTheme.spacing.xxs)) {
            Element.Text.Title5(title)
            if (subtitle != null) Element.Text.Caption(subtitle)
            // The body is cut to three lines.
            Element.Text.Body2(body, lineLimit = 3)
            if (innerCtaText != null) Element.Button.Text.Small(innerCtaText, innerCtaOnClick, icon = innerCtaIcon)
        }
        // The close icon is tappable only through its own modifier, and its content description is
        // the literal Close.
        if (showCloseButton) Icon.X.Sm(Modifier.clickable(onClick = closeCtaOnClick), contentDescription = "Close")
    }
}

/**
 * Forwards every argument, in order, to the top-level SmartSuggestion, so both call forms draw the
 * same card.
 */
@Composable
operator fun Component.SmartSuggestion.invoke(
    title: String, subtitle: String?, body: String, innerCtaText: String?, imageUrl: String?, modifier: Modifier = Modifier,
    innerCtaIcon: Icon? = null, showCloseButton: Boolean = false, innerCtaOnClick: () -> Unit = {}, closeCtaOnClick: () -> Unit = {},
) = SmartSuggestion(title, subtitle, body, innerCtaText, imageUrl, modifier, innerCtaIcon, showCloseButton, innerCtaOnClick, closeCtaOnClick)
