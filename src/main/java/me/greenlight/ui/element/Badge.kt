/*
 * Draws pill-shaped badges using colour pairs from the theme. Each public entry picks a surface
 * colour and a content colour and passes them to StyledBadge. StyledBadge provides the content
 * colour to its children and lays out the avatar initial, the icon and a one-line message.
 * Information also stacks a text-runs description under the pill.
 */
package me.greenlight.ui.element

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.text.BasicText
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import me.greenlight.ui.token.GLUiTheme

/**
 * A small pill: an optional avatar (the name's initial) or icon, then the message, in the
 * badge's content colour on its surface colour.
 */
@Composable
private fun StyledBadge(
    message: String,
    container: Color,
    content: Color,
    modifier: Modifier,
    icon: Icon?,
    avatarName: String?,
) {
    // Providing the content colour here means any child below that reads LocalContentColor draws
    // in the badge's colour without being passed it.
    CompositionLocalProvider(LocalContentColor provides content) {
        // RoundedCornerShape(50) rounds each corner by half the pill's size, so the badge is a
        // pill whatever the length of the message.
        Row(
            modifier = modifier
                .background(container, RoundedCornerShape(50))
                .padding(horizontal = 8.dp, vertical = 2.dp),
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            if (avatarName != null) {
                // The avatar swaps the badge colours: a 16 dp circle filled with the content
                // colour, with the initial drawn in the container colour.
                Box(Modifier.size(16.dp).background(content, CircleShape), contentAlignment = Alignment.Center) {
                    CompositionLocalProvider(LocalContentColor provides container) {
                        // Only the first character is shown, upper-cased. An empty avatarName
                        // still draws the circle, with no letter in it.
                        Element.Text.Caption(avatarName.take(1).uppercase())
                    }
                }
            }
            icon?.Xs()
            // The message is limited to one line.
            Element.Text.Caption(message, lineLimit = 1)
        }
    }
}

/**
 * Uses the same colour pair as byName("positive").
 */
@Composable
fun Element.Badge.Positive(message: String, modifier: Modifier = Modifier, icon: Icon? = null, avatarName: String? = null) =
    StyledBadge(message, GLUiTheme.colors.positiveSurface, GLUiTheme.colors.onPositiveAsset, modifier, icon, avatarName)

/** An information badge; a description, when given, is a line of text runs under it. */
@Composable
fun Element.Badge.Information(
    message: String,
    modifier: Modifier = Modifier,
    icon: Icon? = null,
    avatarName: String? = null,
    description: (TextRuns.() -> Unit)? = null,
) {
    Column(modifier) {
        // The pill gets a plain Modifier, so the caller's modifier applies to the whole column,
        // pill and description together.
        StyledBadge(message, GLUiTheme.colors.secondarySurface, GLUiTheme.colors.onSecondarySurface, Modifier, icon, avatarName)
        if (description != null) {
            // LocalContentColor is read here, outside StyledBadge's provider, so the description
            // uses the surrounding content colour rather than the badge's.
            BasicText(textRuns(description), style = GLUiTheme.typography.caption.merge(color = LocalContentColor.current))
        }
    }
}

/**
 * The badge of the named type: "neutral", "positive", "negative", "warning" or "accent". Any
 * other type shows nothing.
 */
@Composable
fun Element.Badge.byName(type: String, message: String, modifier: Modifier = Modifier, icon: Icon? = null, avatarName: String? = null) {
    val colors = GLUiTheme.colors
    // Type names match case-sensitively. An unknown type such as "Positive" reaches return, which
    // leaves the composable before anything is drawn.
    val (container, content) = when (type) {
        "neutral" -> colors.secondarySurface to colors.onSecondarySurface
        "positive" -> colors.positiveSurface to colors.onPositiveAsset
        "negative" -> colors.negativeSurface to colors.onNegativeAsset
        "warning" -> colors.warningSurface to colors.onWarningAsset
        "accent" -> colors.accentSurface to colors.onAccentAsset
        else -> return
    }
    StyledBadge(message, container, content, modifier, icon, avatarName)
}
