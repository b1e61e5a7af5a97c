/*
 * Draws a top app bar in Compose: a 48 dp navigation button (a back caret or a close X), an
 * optional leading slot, a title column that takes the spare width, and trailing content. Every
 * public Back and Close variant calls the private NavBar. They differ only in the NavigationKind
 * and in what they pass to its leading, subtitle and end slots. IconAction, EndButton and
 * AvatarImage build those slot contents. The navigation button and any end action each run their
 * own callback, and the bar keeps no state of its own.
 */
package me.greenlight.ui.component

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import me.greenlight.ui.element.Caret
import me.greenlight.ui.element.Element
import me.greenlight.ui.element.Icon
import me.greenlight.ui.element.Md
import me.greenlight.ui.element.RemoteImage
import me.greenlight.ui.element.Small
import me.greenlight.ui.element.Title3
import me.greenlight.ui.element.Title5
import me.greenlight.ui.token.GLUiTheme

/** What the navigation button at the start does: go back (a caret) or close (an X). */
private enum class NavigationKind(val description: String) { Back("Back"), Close("Close") }

/**
 * The bar: navigation button, title (two lines at most) and what goes at the end. [subtitle] is
 * drawn under the title.
 */
@Composable
private fun NavBar(
    kind: NavigationKind,
    title: String?,
    onNavigation: () -> Unit,
    modifier: Modifier,
    subtitle: (@Composable () -> Unit)? = null,
    leading: (@Composable RowScope.() -> Unit)? = null,
    end: @Composable RowScope.() -> Unit = {},
) {
    // The row is at least 56 dp tall, so the 48 dp navigation and action targets fit, and every
    // child is centred vertically against that height.
    Row(
        modifier.fillMaxWidth().heightIn(min = 56.dp).padding(horizontal = GLUiTheme.spacing.xs),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The button's accessibility label comes from the kind ("Back" or "Close"), because the
        // caret and X glyphs carry no text of their own.
        Box(
            Modifier
                .size(48.dp)
                .clickable(role = Role.Button, onClick = onNavigation)
                .semantics { contentDescription = kind.description },
            contentAlignment = Alignment.Center,
        ) {
            // Back draws the caret turned 180 degrees. Close draws the X icon at Md size.
            if (kind == NavigationKind.Back) Element.Caret(Modifier.rotate(180f)) else Icon.X.Md()
        }
        // The leading slot sits between the navigation button and the title, and the Avatar
        // variants use it. It receives the Row scope, so its content may use weight or alignment.
        leading?.invoke(this)
        // weight(1f) gives the title column all the width left after the fixed-size children, so
        // end content stays at the right edge however long the title is.
        Column(Modifier.weight(1f).padding(horizontal = GLUiTheme.spacing.xs)) {
            // A null or empty title draws no text, but the column still takes its width, so end
            // content does not move. A long title wraps to two lines and then ends in an ellipsis.
            if (!title.isNullOrEmpty()) Element.Text.Title3(title, lineLimit = 2, overflow = TextOverflow.Ellipsis)
            // The subtitle is drawn whether or not there is a title.
            subtitle?.invoke()
        }
        // End content follows the column and is trailed by an Md horizontal space, which adds a
        // gap on top of the row's xs padding.
        end()
        Element.Space.Horizontal.Md()
    }
}

/**
 * Draws a 48 dp tappable box centred on the icon at Md size, with contentDescription as the icon's
 * accessibility text.
 */
@Composable
private fun IconAction(icon: Icon?, contentDescription: String?, onClick: () -> Unit) {
    // A null icon returns before the box is created, so the bar reserves no space at the end and
    // iconOnClick can never run.
    if (icon == null) return
    Box(
        Modifier.size(48.dp).clickable(role = Role.Button, onClick = onClick),
        contentAlignment = Alignment.Center,
    ) { icon.Md(contentDescription = contentDescription) }
}

/** A round avatar: the image when there is one, else the initials. */
@Composable
private fun AvatarImage(image: String?, firstName: String?, lastName: String?, compact: Boolean) {
    // A compact avatar is 32 dp across and any other avatar is 40 dp. The image gets the same
    // size, so it fills the circle.
    val size = if (compact) 32.dp else 40.dp
    // The box is clipped to a circle before the background is drawn, which keeps both the accent
    // fill and the image inside the round shape.
    Box(
        Modifier.size(size).clip(CircleShape).background(GLUiTheme.colors.accentSurface),
        contentAlignment = Alignment.Center,
    ) {
        // When an image is present, initials are never shown. Otherwise the first character of
        // each non-null name is joined and upper-cased: "jo" and "ng" give "JN", a last name "ng"
        // alone gives "N", and two nulls give empty text, which leaves just the accent circle.
        if (image != null) RemoteImage(image, firstName, Modifier.size(size))
        else Element.Text.Title5(listOfNotNull(firstName, lastName).joinToString("") { it.take(1) }.uppercase())
    }
}

/**
 * A Back bar with only a title and nothing placed at the end.
 */
@Composable
fun Component.TopNavBar.Back.Base(title: String? = null, onNavigation: () -> Unit, modifier: Modifier = Modifier) =
    NavBar(NavigationKind.Back, title, onNavigation, modifier)

/**
 * The Close counterpart of Back.Base, which draws the X in place of the caret.
 */
@Composable
fun Component.TopNavBar.Close.Base(title: String? = null, onNavigation: () -> Unit, modifier: Modifier = Modifier) =
    NavBar(NavigationKind.Close, title, onNavigation, modifier)

/** The bar with one icon action at the end; [iconOnClick] runs when it is tapped. */
@Composable
fun Component.TopNavBar.Back.Icon(
    title: String?,
    onNavigation: () -> Unit,
    icon: Icon?,
    contentDescription: String? = null,
    iconOnClick: () -> Unit = {},
    modifier: Modifier = Modifier,
) = NavBar(NavigationKind.Back, title, onNavigation, modifier) { IconAction(icon, contentDescription, iconOnClick) }

/**
 * The same as Back.Icon, but with the close X as the navigation button.
 */
@Composable
fun Component.TopNavBar.Close.Icon(
    title: String?,
    onNavigation: () -> Unit,
    icon: Icon?,
    contentDescription: String? = null,
    iconOnClick: () -> Unit = {},
    modifier: Modifier = Modifier,
) = NavBar(NavigationKind.Close, title, onNavigation, modifier) { IconAction(icon, contentDescription, iconOnClick) }

/** The bar with a small text button at the end; [onClick] runs when it is tapped. */
@Composable
fun Component.TopNavBar.Back.Button(
    title: String?,
    text: String,
    onNavigation: () -> Unit,
    onClick: () -> Unit,
    leadingIcon: Icon? = null,
    trailingIcon: Icon? = null,
    modifier: Modifier = Modifier,
) = NavBar(NavigationKind.Back, title, onNavigation, modifier) { EndButton(text, onClick, leadingIcon, trailingIcon) }

/**
 * The same as Back.Button, but with the close X as the navigation button.
 */
@Composable
fun Component.TopNavBar.Close.Button(
    title: String?,
    text: String,
    onNavigation: () -> Unit,
    onClick: () -> Unit,
    leadingIcon: Icon? = null,
    trailingIcon: Icon? = null,
    modifier: Modifier = Modifier,
) = NavBar(NavigationKind.Close, title, onNavigation, modifier) { EndButton(text, onClick, leadingIcon, trailingIcon) }

/**
 * Only one icon is drawn. A trailing icon wins over a leading one and sets Trailing placement,
 * even when leadingIcon is also given. With neither icon set, icon is null and the Leading
 * placement has no effect.
 */
@Composable
private fun EndButton(text: String, onClick: () -> Unit, leadingIcon: Icon?, trailingIcon: Icon?) =
    Element.Button.Text.Small(
        text, onClick,
        icon = trailingIcon ?: leadingIcon,
        iconPlacement = if (trailingIcon != null) me.greenlight.ui.element.IconPlacement.Trailing else me.greenlight.ui.element.IconPlacement.Leading,
    )

/** The bar with the avatar (image or initials) before the title; [rightSlot] goes at the end. */
@Composable
fun Component.TopNavBar.Back.Avatar(
    title: String?,
    onNavigation: () -> Unit,
    rightSlot: (@Composable () -> Unit)? = null,
    image: String? = null,
    firstName: String? = null,
    lastName: String? = null,
    isCompact: Boolean = false,
    modifier: Modifier = Modifier,
) = NavBar(NavigationKind.Back, title, onNavigation, modifier, leading = { AvatarImage(image, firstName, lastName, isCompact) }) { rightSlot?.invoke() }

@Composable
fun Component.TopNavBar.Close.Avatar(
    title: String?,
    onNavigation: () -> Unit,
    rightSlot: (@Composable () -> Unit)? = null,
    image: String? = null,
    firstName: String? = null,
    lastName: String? = null,
    isCompact: Boolean = false,
    modifier: Modifier = Modifier,
) = NavBar(NavigationKind.Close, title, onNavigation, modifier, leading = { AvatarImage(image, firstName, lastName, isCompact) }) { rightSlot?.invoke() }

/** The bar with the caller's own image under the title ([subtitle]) and at the end ([rightSlot]). */
@Composable
fun Component.TopNavBar.Close.CustomImage(
    title: String?,
    onNavigation: () -> Unit,
    rightSlot: (@Composable () -> Unit)? = null,
    subtitle: (@Composable () -> Unit)? = null,
    modifier: Modifier = Modifier,
) = NavBar(NavigationKind.Close, title, onNavigation, modifier, subtitle) { rightSlot?.invoke() }
