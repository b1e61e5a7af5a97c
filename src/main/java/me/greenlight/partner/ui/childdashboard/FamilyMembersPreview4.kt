/*
 * Renders the same name-editing state as FamilyMembersPreview3, with isEditName true and tabs for
 * Tom and Maria.
 */
package me.greenlight.partner.ui.childdashboard

import androidx.compose.runtime.Composable

object FamilyMembersPreview4 {
    @Composable
    fun Content() {
        // Since selectedChild is left to its constructor default and every callback ignores its
        // input, the preview stays fixed whatever the user does.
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
