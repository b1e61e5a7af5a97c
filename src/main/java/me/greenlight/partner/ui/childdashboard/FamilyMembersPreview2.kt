/*
 * Draws FamilyMembers with the same fixed state as FamilyMembersPreview1: tabs for Tom and Maria,
 * selectedChild null and isEditName false.
 */
package me.greenlight.partner.ui.childdashboard

import androidx.compose.runtime.Composable

object FamilyMembersPreview2 {
    @Composable
    fun Content() {
        // Both tabs pass 0 as their first argument, and the no-op handlers, including the
        // two-argument onMemberToggle, leave the state unchanged on any interaction.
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
