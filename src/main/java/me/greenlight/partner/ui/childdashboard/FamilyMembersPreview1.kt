/*
 * Renders the FamilyMembers composable with a fixed state of two tabs, no selected child and name
 * editing off, so its layout can be viewed without a live dashboard.
 */
package me.greenlight.partner.ui.childdashboard

import androidx.compose.runtime.Composable

object FamilyMembersPreview1 {
    @Composable
    fun Content() {
        // Every callback is an empty lambda, so taps and edits change nothing on screen.
        FamilyMembers(
            familyMembers =
                ChildDashboardState.FamilyMembers(
                    "",
                    tabs =
                        Tabs(
                            list = listOf(ChildrenTab(0, "Tom"), ChildrenTab(0, "Maria")),
                        ),
                    selectedChild = null,
                    isEditName = false,
                ),
            onEmptyAction = {},
            onTabEdit = {},
            onNameChange = {},
            onChildSelect = {},
            onIndexSelect = {},
            onTabClick = {},
            onMemberToggle = { _, _ -> },
            onTabRemove = {},
        )
    }
}
