/*
 * Shows FamilyMembers with isEditName set to true over the two tabs, for viewing the name-editing
 * state.
 */
package me.greenlight.partner.ui.childdashboard

import androidx.compose.runtime.Composable

object FamilyMembersPreview3 {
    @Composable
    fun Content() {
        // selectedChild is omitted here, so it takes whatever default the FamilyMembers state
        // constructor declares; all handlers are no-ops.
        FamilyMembers(
            familyMembers =
                ChildDashboardState.FamilyMembers(
                    "",
                    tabs =
                        Tabs(
                            list = listOf(ChildrenTab(0, "Tom"), ChildrenTab(0, "Maria")),
                        ),
                    isEditName = true,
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
