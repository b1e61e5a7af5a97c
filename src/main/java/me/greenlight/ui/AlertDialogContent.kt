/*
 * Builds alert dialog cards: a title, an optional description, and a caller-composed button row.
 * It also wraps three preset button layouts (one button, two buttons, negative and positive), each
 * drawn in place or inside a dialog window. The AlertDialog function lays out the card, then runs
 * the buttons lambda with an AlertDialogScope; its methods put tagged, tinted, clickable boxes
 * into the card's end-aligned row. The object's *Content forms feed plain strings into that scope.
 * Its window forms wrap a *Content form in Dialog and give only onDialogDismissed to the window,
 * so a button tap runs just its own callback.
 */
package me.greenlight.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.window.Dialog
import me.greenlight.ui.element.Body2
import me.greenlight.ui.element.Element
import me.greenlight.ui.element.LocalContentColor
import me.greenlight.ui.element.Title3
import me.greenlight.ui.element.Title5
import me.greenlight.ui.token.GLUiTheme

/**
 * The dialog card: title, optional description, then the buttons in a row at the end. Nodes carry
 * the tags of [AlertDialogTestTag].
 */
@Composable
fun AlertDialog(
    title: String,
    description: String? = null,
    modifier: Modifier = Modifier,
    buttons: @Composable AlertDialogScope.() -> Unit,
) {
    Column(
        modifier
            .fillMaxWidth()
            .background(GLUiTheme.colors.primarySurface, GLUiTheme.shapes.bottomSheets.shape)
            .padding(GLUiTheme.spacing.lg),
    ) {
        // Only the title and description take onPrimarySurface as content colour; each button
        // provides its own colour inside the row.
        CompositionLocalProvider(LocalContentColor provides GLUiTheme.colors.onPrimarySurface) {
            Element.Text.Title3(title, Modifier.testTag(AlertDialogTestTag.title))
            if (description != null) {
                // A null description draws nothing and adds no gap; an empty string still draws an
                // empty text with its sm top padding.
                Element.Text.Body2(description, Modifier.padding(top = GLUiTheme.spacing.sm).testTag(AlertDialogTestTag.description))
            }
        }
        // spacedBy with Alignment.End packs the buttons against the end edge with sm between them,
        // so one button sits at the end and two sit side by side there.
        Row(
            Modifier.fillMaxWidth().padding(top = GLUiTheme.spacing.lg),
            horizontalArrangement = Arrangement.spacedBy(GLUiTheme.spacing.sm, androidx.compose.ui.Alignment.End),
        ) { AlertDialogScope(this).buttons() }
    }
}

/** The buttons that an [AlertDialog] offers; each label is composed by the caller. */
class AlertDialogScope internal constructor(private val row: RowScope) {

    /** A button label in the dialog's button style. */
    @Composable
    fun Text(text: String) = Element.Text.Title5(text)

    /** One button that dismisses. */
    @Composable
    fun Info(onDismiss: () -> Unit, content: @Composable () -> Unit) =
        DialogButton(AlertDialogTestTag.Info.button, GLUiTheme.colors.primary, onDismiss, content)

    /** Two buttons, [content] at the start and [end] at the end; both dismiss. */
    @Composable
    fun Base(onDismiss: () -> Unit, content: @Composable () -> Unit, end: @Composable () -> Unit) {
        // Both buttons get the same onDismiss, so the caller cannot tell which one was tapped; the
        // start one is subdued and the end one primary.
        DialogButton(AlertDialogTestTag.Base.startButton, GLUiTheme.colors.onPrimarySurfaceSubdued, onDismiss, content)
        DialogButton(AlertDialogTestTag.Base.endButton, GLUiTheme.colors.primary, onDismiss, end)
    }

    /** A negative and a positive button, each with its own action; the positive one is drawn in the negative colour. */
    @Composable
    fun Negative(onPositive: () -> Unit, positive: @Composable () -> Unit, onNegative: () -> Unit, negative: @Composable () -> Unit) {
        DialogButton(AlertDialogTestTag.Negative.negativeButton, GLUiTheme.colors.onPrimarySurfaceSubdued, onNegative, negative)
        DialogButton(AlertDialogTestTag.Negative.positiveButton, GLUiTheme.colors.onNegativeAsset, onPositive, positive)
    }

    /**
     * Shared by the three scope methods; the tag makes the box findable in tests, and the colour
     * reaches the label through LocalContentColor, so Text and any other label reading that local
     * pick it up.
     */
    @Composable
    private fun DialogButton(tag: String, color: Color, onClick: () -> Unit, label: @Composable () -> Unit) {
        CompositionLocalProvider(LocalContentColor provides color) {
            androidx.compose.foundation.layout.Box(
                Modifier.testTag(tag).clickable(onClick = onClick).padding(GLUiTheme.spacing.sm),
            ) { label() }
        }
    }
}

/**
 * Ready-made dialogs with text labels: the *Content forms draw the card in place, the others show
 * it in a dialog window that calls onDialogDismissed on back or outside tap.
 */
object AlertDialog {

    /**
     * The single button shows confirm as its label and runs dismiss as its only action.
     */
    @Composable
    fun InfoContent(title: String, confirm: String, dismiss: () -> Unit, supportingText: String?) =
        AlertDialog(title, supportingText) { Info(dismiss) { Text(confirm) } }

    @Composable
    fun BaseContent(title: String, negative: String, onNegative: () -> Unit, positive: String, onPositive: () -> Unit, supportingText: String?) =
        AlertDialog(title, supportingText) {
            // Uses DialogButtons instead of the scope's Base so each button runs its own action:
            // negative is the subdued start button, positive the primary end button, both with
            // Base's tags.
            DialogButtons(AlertDialogTestTag.Base.startButton, negative, onNegative, AlertDialogTestTag.Base.endButton, positive, onPositive)
        }

    /**
     * Labels follow Negative's parameter order, positive first, so the negative text lands in the
     * start button and the positive text in the end one.
     */
    @Composable
    fun NegativeContent(title: String, negative: String, onNegative: () -> Unit, positive: String, onPositive: () -> Unit, supportingText: String?) =
        AlertDialog(title, supportingText) { Negative(onPositive, { Text(positive) }, onNegative, { Text(negative) }) }

    @Composable
    fun Info(
        title: String,
        primaryButtonText: String,
        onPrimaryButtonClicked: () -> Unit,
        onDialogDismissed: () -> Unit,
        description: String? = null,
    ) = Dialog(onDismissRequest = onDialogDismissed) {
        // The button runs only onPrimaryButtonClicked; back or an outside tap runs
        // onDialogDismissed, and actually closing the window is left to the caller's own state.
        InfoContent(title, primaryButtonText, onPrimaryButtonClicked, description)
    }

    @Composable
    fun Base(
        title: String,
        negativeButtonText: String,
        onNegativeButtonClicked: () -> Unit,
        positiveButtonText: String,
        onPositiveButtonClicked: () -> Unit,
        onDialogDismissed: () -> Unit,
        description: String? = null,
    ) = Dialog(onDismissRequest = onDialogDismissed) {
        // Same split as Info: each button runs only its own callback, and onDialogDismissed covers
        // back and outside taps.
        BaseContent(title, negativeButtonText, onNegativeButtonClicked, positiveButtonText, onPositiveButtonClicked, description)
    }

    @Composable
    fun Negative(
        title: String,
        negativeButtonText: String,
        onNegativeButtonClicked: () -> Unit,
        positiveButtonText: String,
        onPositiveButtonClicked: () -> Unit,
        onDialogDismissed: () -> Unit,
        description: String? = null,
    ) = Dialog(onDismissRequest = onDialogDismissed) {
        NegativeContent(title, negativeButtonText, onNegativeButtonClicked, positiveButtonText, onPositiveButtonClicked, description)
    }
}

/** Base's two labelled buttons, each with its own action. */
@Composable
private fun AlertDialogScope.DialogButtons(startTag: String, start: String, onStart: () -> Unit, endTag: String, end: String, onEnd: () -> Unit) {
    // DialogButton is private to AlertDialogScope, so this extension builds the same padded,
    // tagged, clickable box itself, with Base's colours, so tests find the same nodes either way.
    CompositionLocalProvider(LocalContentColor provides GLUiTheme.colors.onPrimarySurfaceSubdued) {
        androidx.compose.foundation.layout.Box(Modifier.testTag(startTag).clickable(onClick = onStart).padding(GLUiTheme.spacing.sm)) { Text(start) }
    }
    CompositionLocalProvider(LocalContentColor provides GLUiTheme.colors.primary) {
        androidx.compose.foundation.layout.Box(Modifier.testTag(endTag).clickable(onClick = onEnd).padding(GLUiTheme.spacing.sm)) { Text(end) }
    }
}
