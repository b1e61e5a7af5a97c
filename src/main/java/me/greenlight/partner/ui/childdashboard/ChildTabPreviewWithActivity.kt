/*
 * Renders ChildTabContent with a fixed ChildData sample that matches the empty variant except for
 * three RecentActivity entries, so the tab can be seen with its activity list filled in. Callbacks
 * are empty lambdas, so nothing responds to input.
 */
package me.greenlight.partner.ui.childdashboard

import androidx.compose.runtime.Composable

import me.greenlight.partner.data.models.ChoresAndAllowanceResponse
import me.greenlight.partner.theming.CardType

internal object ChildTabPreviewWithActivity {
    @Composable
    fun Content() {
        // The three ChildActivity entries are identical, each titled "Merchant" with the same date
        // string. Only the list's length differs from the empty case.
        val data =
            ChildData(
                id = 1,
                name = "John",
                accountNumber = "1234",
                activeStatus = false,
                balance = "$0.00",
                spent = "$0.00",
                earned = "$0.00",
                profilePicAvailable = true,
                cardType = CardType.Flat,
                childActivity = RecentActivity(
                    activities = listOf(
                        ChildActivity(title = "Merchant", dateTaken = "05/12/2023"),
                        ChildActivity(title = "Merchant", dateTaken = "05/12/2023"),
                        ChildActivity(title = "Merchant", dateTaken = "05/12/2023"),
                    ),
                ),
                childLearnProfileState = LearnProfileState.Unengaged,
                choresAndAllowance = ChoresAndAllowanceResponse(null, emptyList())
            )
        // The flags match the empty variant, with isEnabledChild false and isNestedActivity true,
        // so only the activity data changes between the two.
        ChildTabContent(
            data = data,
            isEnabledChild = false,
            isNestedActivity = true,
            onForceAddChild = {},
            onCloseAutoRequest = {},
            onAddChild = {},
            myAccountOnClicked = {},
            manageChild = { _, _ -> },
            onClickJournalWithFamilyPlan = {}
        )
    }
}
