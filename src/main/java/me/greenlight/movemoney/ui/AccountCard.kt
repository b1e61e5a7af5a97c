/*
 * Draws the account pieces shared by the move-money flows. AccountCard puts an AccountRow inside
 * an elevated card. AccountInfo maps a withdrawal Account.Image onto an ImageDTO so it can reuse
 * the same AccountRow. AccountRow passes the image on to AccountImage, which picks what to draw by
 * the ImageDTO subtype. LoadingSkeleton stands in for the cards and the amount grid while a flow
 * loads. None of these functions hold state: the error shake is driven from outside through
 * errorOffsetX.
 */
package me.greenlight.movemoney.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import me.greenlight.movemoney.data.ImageDTO
import me.greenlight.movemoney.v2.data.AccountDTO
import me.greenlight.movemoney.v2.withdraw.data.Account
import me.greenlight.ui.element.Body1
import me.greenlight.ui.element.Caption
import me.greenlight.ui.element.Description
import me.greenlight.ui.element.Element
import me.greenlight.ui.element.Elevated
import me.greenlight.ui.element.Flat
import me.greenlight.ui.element.Md
import me.greenlight.ui.element.Sm
import me.greenlight.ui.element.Xs
import me.greenlight.ui.element.Icon
import me.greenlight.ui.element.RemoteImage
import me.greenlight.ui.element.shimmer
import me.greenlight.ui.token.GLUiTheme
import kotlin.math.roundToInt

/** The widest the flows' content grows on large screens. */
val MAX_WIDTH = 600.dp

/**
 * A "From"/"To" card: the label, then the selected account (its image, name and balance) or
 * [unselectedText]. [error] shows under it, moved sideways by [errorOffsetX] when it shakes.
 */
@Composable
fun AccountCard(
    label: String,
    error: String?,
    account: AccountDTO?,
    unselectedText: String?,
    modifier: Modifier = Modifier,
    onClick: (() -> Unit)?,
    errorOffsetX: Animatable<Float, AnimationVector1D>? = null,
) {
    Column(modifier) {
        Element.Text.Caption(label)
        Element.Space.Vertical.Xs()
        Element.Card.Elevated(Modifier.fillMaxWidth(), onClick = onClick) {
            // With no account the card shows unselectedText, and a null unselectedText becomes an
            // empty text, so the card itself is still drawn.
            if (account == null) {
                Element.Text.Body1(unselectedText.orEmpty())
            } else {
                // The balance becomes the subtitle as a dollar string built with toPlainString,
                // which never uses exponent notation: a balance of 12.50 gives "$12.50" and 1E+3
                // gives "$1000". A missing balance or value leaves the subtitle null, so
                // AccountRow draws only the name.
                AccountRow(account.image, account.name, account.balance?.value?.let { "$" + it.toPlainString() })
            }
        }
        if (error != null) {
            Element.Space.Vertical.Xs()
            // The offset lambda reads errorOffsetX during layout, converts its value from dp to
            // pixels and rounds it. With density 2, a value of 4.6 moves the caption 9 px. Without
            // an Animatable the caption stays at 0.
            Element.Text.Caption(
                error,
                Modifier.offset { IntOffset(errorOffsetX?.value?.dp?.roundToPx() ?: 0, 0) },
            )
        }
    }
}

/** An account's image beside its title and subtitle. */
@Composable
fun AccountRow(image: ImageDTO?, title: String, subtitle: String?, modifier: Modifier = Modifier) {
    Row(modifier, verticalAlignment = Alignment.CenterVertically) {
        AccountImage(image)
        Element.Space.Horizontal.Sm()
        Column {
            Element.Text.Body1(title)
            subtitle?.let { Element.Text.Description(it) }
        }
    }
}

/** An icon by name, a remote picture, or an avatar's initials. */
@Composable
fun AccountImage(image: ImageDTO?, modifier: Modifier = Modifier) {
    Box(modifier.size(32.dp), contentAlignment = Alignment.Center) {
        // Icon and Illustration are drawn the same way, and a name that Icon.byName does not
        // resolve falls back to the bank icon. A null image leaves the 32 dp box empty but still
        // takes its space.
        when (image) {
            is ImageDTO.Icon -> (Icon.byName(image.name) ?: Icon.Bank).Md()
            is ImageDTO.Illustration -> (Icon.byName(image.name) ?: Icon.Bank).Md()
            is ImageDTO.Remote -> RemoteImage(image.url, image.name)
            is ImageDTO.Avatar -> Element.Text.Caption(initials(image.firstName, image.lastName))
            null -> Unit
        }
    }
}

/**
 * Takes the first letter of each present name, upper-cased; null names and empty names add
 * nothing. For example ("ann", null) gives "A" and ("", "lee") gives "L".
 */
private fun initials(firstName: String?, lastName: String?) =
    listOfNotNull(firstName, lastName).mapNotNull { it.firstOrNull()?.uppercaseChar() }.joinToString("")

/** The withdrawal screens' account line: the account's image, its name and a line under it. */
@Composable
fun AccountInfo(image: Account.Image?, title: String, subtitle: String?, onClick: (() -> Unit)?, modifier: Modifier = Modifier) {
    // Each Account.Image subtype maps to the ImageDTO of the same kind so that AccountImage can
    // draw it; an Avatar is then shown by its initials.
    val imageDTO = when (image) {
        is Account.Image.Avatar -> ImageDTO.Avatar(image.url, image.firstName, image.lastName)
        is Account.Image.Icon -> ImageDTO.Icon(image.name)
        is Account.Image.Illustration -> ImageDTO.Illustration(image.name)
        null -> null
    }
    Element.Card.Flat(modifier.fillMaxWidth(), onClick = onClick) {
        AccountRow(imageDTO, title, subtitle)
    }
}

/** Grey placeholders of the amount grid, the two account cards and the button while a flow loads. */
@Composable
fun LoadingSkeleton(modifier: Modifier = Modifier) {
    // The column's md spacing also falls between the top spacer and the first row. Two rows of
    // three weighted boxes mirror the three-per-row amount grid. Each later pair is a label-sized
    // bar above a card-sized bar, one pair per account card.
    Column(modifier, verticalArrangement = Arrangement.spacedBy(GLUiTheme.spacing.md)) {
        Element.Space.Vertical.Md()
        repeat(2) {
            Row(horizontalArrangement = Arrangement.spacedBy(GLUiTheme.spacing.md)) {
                repeat(3) { Box(Modifier.weight(1f).height(64.dp).shimmer()) }
            }
        }
        repeat(2) {
            Box(Modifier.width(48.dp).height(12.dp).shimmer())
            Box(Modifier.fillMaxWidth().height(64.dp).shimmer())
        }
    }
}
