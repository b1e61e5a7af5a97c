/*
 * Builds the bottom sheets for choosing how to fund a load. A full-width dialog frame pins content
 * to the bottom of the window, and a themed sheet inside it adds the surface colour, rounded top
 * corners and spacing. Two public sheets fill that sheet with text and buttons. None of them holds
 * state: the selection, the loading flag and every tap pass through parameters and callbacks, so
 * the caller must pass a new selectedId back after onItemSelected before the radio buttons change.
 */
package me.greenlight.movemoney.v2.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.RadioButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import kotlinx.collections.immutable.ImmutableList
import me.greenlight.movemoney.ui.InstantFundItem
import me.greenlight.ui.element.Body1
import me.greenlight.ui.element.Element
import me.greenlight.ui.element.Full
import me.greenlight.ui.element.Title3
import me.greenlight.ui.token.GLUiTheme

/** The frame of a sheet at the bottom of the screen; a tap outside it or back calls [onDismissRequest]. */
@Composable
internal fun BottomSheetFrame(onDismissRequest: () -> Unit, content: @Composable ColumnScope.() -> Unit) {
    // usePlatformDefaultWidth = false lets the dialog window span the full screen width instead of
    // the platform's narrower default.
    Dialog(onDismissRequest = onDismissRequest, properties = DialogProperties(usePlatformDefaultWidth = false)) {
        // The backdrop fills the whole window and dismisses on tap, and BottomCenter puts the
        // sheet at the bottom edge.
        Box(Modifier.fillMaxSize().clickable(onClick = onDismissRequest), contentAlignment = Alignment.BottomCenter) {
            Column(Modifier.fillMaxWidth().clickable(enabled = false) {}, content = content)
        }
    }
}

/** A sheet on the theme's surface in [BottomSheetFrame]. */
@Composable
private fun BottomSheet(onDismissRequest: () -> Unit, content: @Composable ColumnScope.() -> Unit) =
    BottomSheetFrame(onDismissRequest) {
        // Only the top corners are rounded, by the same md token that sets the padding and the gap
        // between children.
        Column(
            Modifier.fillMaxWidth()
                .background(GLUiTheme.colors.primarySurface, RoundedCornerShape(topStart = GLUiTheme.spacing.md, topEnd = GLUiTheme.spacing.md))
                .padding(GLUiTheme.spacing.md),
            verticalArrangement = Arrangement.spacedBy(GLUiTheme.spacing.md),
            content = content,
        )
    }

/** No debit card is linked: add one for an instant load, or go on without. */
@Composable
fun AddFundingSourceBottomSheet(
    title: String,
    message: String,
    primaryCtaText: String,
    secondaryCtaText: String,
    onPrimaryCtaClick: () -> Unit,
    onSecondaryCtaClick: () -> Unit,
    onDismissRequest: () -> Unit,
) = BottomSheet(onDismissRequest) {
    Element.Text.Title3(title)
    Element.Text.Body1(message)
    Element.Button.Primary.Full(primaryCtaText, onPrimaryCtaClick, Modifier.fillMaxWidth())
    Element.Button.Text.Full(secondaryCtaText, onSecondaryCtaClick, Modifier.fillMaxWidth())
}

/** The debit cards that can load the amount instantly; the primary button loads from the one selected. */
@Composable
fun FundingSourceBottomSheet(
    title: String,
    message: String,
    primaryCtaText: String,
    secondaryCtaText: String,
    loading: Boolean,
    items: ImmutableList<InstantFundItem>,
    selectedId: String?,
    onItemSelected: (InstantFundItem) -> Unit,
    onPrimaryCtaClick: (selectedId: String) -> Unit,
    onSecondaryCtaClick: () -> Unit,
    onDismissRequest: () -> Unit,
) = BottomSheet(onDismissRequest) {
    Element.Text.Title3(title)
    Element.Text.Body1(message)
    items.forEach { item ->
        Row(
            Modifier.fillMaxWidth().selectable(item.id == selectedId, onClick = { onItemSelected(item) }),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // onClick = null makes the radio button display-only, so taps reach the row's
            // selectable.
            RadioButton(item.id == selectedId, onClick = null)
            Element.Text.Body1(item.name)
        }
    }
    // The button is enabled only while selectedId is non-null, and the let passes only a non-null
    // id. An id that matches no item still enables it, even though no row is checked.
    Element.Button.Primary.Full(
        primaryCtaText,
        { selectedId?.let(onPrimaryCtaClick) },
        Modifier.fillMaxWidth(),
        enabled = selectedId != null,
        loading = loading,
    )
    Element.Button.Text.Full(secondaryCtaText, onSecondaryCtaClick, Modifier.fillMaxWidth())
}
