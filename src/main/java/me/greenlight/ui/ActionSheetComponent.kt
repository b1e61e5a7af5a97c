/*
 * Draws a vertical list of icon-and-text actions on the primary surface, and through BottomSheet
 * shows that same list in a full-width dialog anchored to the bottom of the screen. Nothing here
 * keeps a selection. Each tap only hands the tapped Item back to the caller. The caller's visible
 * flag alone decides whether the sheet stays open.
 */
package me.greenlight.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import me.greenlight.ui.element.Body1
import me.greenlight.ui.element.Element
import me.greenlight.ui.element.Icon
import me.greenlight.ui.token.GLUiTheme

/** A list of actions, each an icon and its text; tapping one hands it to onItemClick. */
object ActionSheet {
    data class Item(val icon: Icon, val text: String)

    @Composable
    operator fun invoke(items: List<Item>, modifier: Modifier = Modifier, onItemClick: (Item) -> Unit) =
        Column(modifier.fillMaxWidth().background(GLUiTheme.colors.primarySurface)) {
            /**
             * One row per item, in list order; an empty list gives an empty, full-width surface.
             */
            items.forEach { item ->
                Row(
                    Modifier.fillMaxWidth().clickable { onItemClick(item) }.padding(GLUiTheme.spacing.md),
                    horizontalArrangement = Arrangement.spacedBy(GLUiTheme.spacing.md),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    item.icon.Md()
                    Element.Text.Body1(item.text)
                }
            }
        }

    /** The action list in a sheet at the bottom of the screen while [visible]; a tap outside or back calls [dismiss]. */
    @Composable
    fun BottomSheet(visible: Boolean, items: List<Item>, confirm: (Item) -> Unit, dismiss: () -> Unit) {
        // Returning early leaves the Dialog out of the composition, which is what closes the
        // window, so the sheet stays up until the caller sets visible to false, even after dismiss
        // has been called.
        if (!visible) return
        // usePlatformDefaultWidth = false lets the window span the whole screen width instead of
        // the platform's narrower dialog width, so the full-screen Box below can catch outside
        // taps.
        Dialog(onDismissRequest = dismiss, properties = DialogProperties(usePlatformDefaultWidth = false)) {
            Box(Modifier.fillMaxSize().clickable(onClick = dismiss), contentAlignment = Alignment.BottomCenter) {
                // The top padding keeps at least xl of screen above the list when it is tall;
                // confirm is passed straight through as onItemClick, so picking an item does not
                // by itself call dismiss.
                ActionSheet(
                    items,
                    Modifier.padding(top = GLUiTheme.spacing.xl)
                        .background(GLUiTheme.colors.primarySurface, RoundedCornerShape(topStart = GLUiTheme.spacing.md, topEnd = GLUiTheme.spacing.md)),
                    onItemClick = confirm,
                )
            }
        }
    }
}
