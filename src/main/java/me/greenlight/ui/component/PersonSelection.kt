/*
 * Lists people and groups as round tabs in a horizontally scrolling row. The caller owns the
 * choice: it passes the selected tab and gets taps back through onSelect. Each tab is drawn by
 * PersonTab. A tab counts as selected when it equals the given one, and data class equality
 * compares every field. Icon tabs show their icon and label. Avatar tabs show a remote picture, or
 * initials when there is no url, with the first name as caption.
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
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.rememberScrollState
import me.greenlight.ui.element.Caption
import me.greenlight.ui.element.RemoteImage
import me.greenlight.ui.element.Title5

/** A row of people (and groups) to choose from; the selected one is outlined. */
object PersonSelection {
    /**
     * Sealed with two data classes, so the when and the cast in PersonTab cover every kind of tab.
     */
    sealed class Tab {
        /** A group shown by an icon, e.g. the whole family. */
        data class Icon(val label: String, val icon: me.greenlight.ui.element.Icon) : Tab()

        /** A person shown by their picture, or their initials while [url] is null. */
        data class Avatar(val id: String, val url: String?, val firstName: String, val lastName: String) : Tab()
    }

    @Composable
    operator fun invoke(tabs: List<Tab>, selected: Tab?, onSelect: (Tab) -> Unit, modifier: Modifier = Modifier) =
        Row(modifier.horizontalScroll(rememberScrollState()), horizontalArrangement = Arrangement.spacedBy(GLUiTheme.spacing.sm)) {
            // Equality decides selection, so a new Avatar with the same id, url and names is still
            // selected; a null selected outlines none.
            tabs.forEach { tab -> PersonTab(tab, { onSelect(tab) }, selected = tab == selected) }
        }
}

/**
 * One tab: a 48 dp circle with a border that marks selection, and a caption under it. The whole
 * column takes taps.
 */
@Composable
internal fun PersonTab(tab: PersonSelection.Tab, onClick: () -> Unit, modifier: Modifier = Modifier, selected: Boolean = false) {
    Column(modifier.clickable(onClick = onClick).padding(GLUiTheme.spacing.xs), horizontalAlignment = Alignment.CenterHorizontally) {
        // Clip comes before background so the fill is round; the border is primary when selected
        // and the line colour otherwise.
        Box(
            Modifier.size(48.dp).clip(CircleShape).background(GLUiTheme.colors.accentSurface)
                .border(2.dp, if (selected) GLUiTheme.colors.primary else GLUiTheme.colors.line, CircleShape),
            contentAlignment = Alignment.Center,
        ) {
            // An Avatar with no url shows the first letter of each name, upper-cased: "ada" and
            // "lovelace" give "AL", and empty names give empty text.
            when (tab) {
                is PersonSelection.Tab.Icon -> tab.icon.Md()
                is PersonSelection.Tab.Avatar ->
                    if (tab.url != null) RemoteImage(tab.url, tab.firstName, Modifier.size(48.dp))
                    else Element.Text.Title5("${tab.firstName.take(1)}${tab.lastName.take(1)}".uppercase())
            }
        }
        // The cast holds because Tab has only the Icon and Avatar subclasses.
        Element.Text.Caption(if (tab is PersonSelection.Tab.Icon) tab.label else (tab as PersonSelection.Tab.Avatar).firstName)
    }
}
