/*
 * Previews ChoresContentCard with a checklist icon and three sample chores; every callback is a
 * no-op, so the preview stays static.
 */
package me.greenlight.partner.ui.childdashboard

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import me.greenlight.partner.data.models.Chore
import me.greenlight.partner.theming.CardType
import me.greenlight.ui.element.Icon

@Preview
@Composable
fun ChoresContent() {
    // The fourth argument differs across the entries, with only the second chore passing true, so
    // the preview shows both values.
    val sampleChores = listOf(
        Chore("1", "Clean room", "Today", false),
        Chore("2", "Do dishes", "Tomorrow", true),
        Chore("3", "Take out trash", "Yesterday", false)
    )
    
    ChoresContentCard(
        type = CardType.Flat,
        icon = Icon.Checklist,
        title = "Chores",
        subtitle = "Add a chore",
        chores = sampleChores,
        onChoreDashboard = {},
        onAddChore = {},
        onChoreToggled = { _, _ -> },
    )
}
