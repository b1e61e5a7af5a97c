/*
 * Builds a fixed ChildData sample with zero amounts and an empty RecentActivity, then renders
 * ChildTabContent with it and no-op callbacks. This gives a standalone view of the tab with no
 * activity. The data lives in a local val, so each composition rebuilds the same values.
 */
package me.greenlight.partner.ui.childdashboard

import androidx.compose.runtime.Composable

import me.greenlight.partner.data.models.ChoresAndAllowanceResponse
import me.greenlight.partner.theming.CardType

internal object ChildTabPreviewEmpty {
    @Composable
    fun Content() {
        // Money fields are passed as preformatted strings such as "$0.00", not as numeric values.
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
                childActivity = RecentActivity(),
                childLearnProfileState = LearnProfileState.Unengaged,
                choresAndAllowance = ChoresAndAllowanceResponse(null, emptyList())
            )
        // Every callback is an empty lambda, so taps do nothing, and manageChild ignores both of
        // its arguments.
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
