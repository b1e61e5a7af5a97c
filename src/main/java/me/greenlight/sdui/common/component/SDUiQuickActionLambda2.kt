/*
 * Renders four VerticalGrid containers stacked in a vertical list with 16 dp padding. The grids
 * have ids grid1 to grid4, and each one's columns value equals its number of SDUiQuickAction
 * children: one, two, three and four. Every quick action uses the icon name "ic_info_circle", null
 * for its fourth and fifth arguments and isPrimary = false. The first child of each grid uses the
 * first string base, and the later children use primary. The labels run Item 1, Item 2 and so on,
 * and restart in each grid. SDUiQuickActionLambda3 reuses this lambda as Surface content.
 */
package me.greenlight.sdui.common.component

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import me.greenlight.sdui.component.standard.containers.VerticalGrid
import me.greenlight.sdui.component.standard.containers.VerticalList

/**
 * Internal so that SDUiQuickActionLambda3 in another file can pass instance as content. Making it
 * private would break that reference.
 */
internal object SDUiQuickActionLambda2 {
    /**
     * The lambda type has no ColumnScope receiver, unlike the other quick action lambda, which
     * lets it go straight to Surface's content parameter. To add a grid that follows the same
     * pattern, set columns to the number of children. For example, grid3 has three children and
     * columns = 3. The second argument of each container is passed positionally as false and stays
     * ahead of the named children argument. Even the children whose first string is primary keep
     * isPrimary = false, so those two values are set independently here.
     */
    val instance: @Composable () -> Unit = {
        VerticalList(
            id = "preview",
            false,
            children = listOf(
                VerticalGrid(
                    id = "grid1",
                    false,
                    children = listOf(
                        SDUiQuickAction(
                            "base",
                            "Item 1",
                            "ic_info_circle",
                            null,
                            null,
                            isPrimary = false,
                        ),
                    ),
                    columns = 1,
                ),
                VerticalGrid(
                    id = "grid2",
                    false,
                    children = listOf(
                        SDUiQuickAction(
                            "base",
                            "Item 1",
                            "ic_info_circle",
                            null,
                            null,
                            isPrimary = false,
                        ),
                        SDUiQuickAction(
                            "primary",
                            "Item 2",
                            "ic_info_circle",
                            null,
                            null,
                            isPrimary = false,
                        ),
                    ),
                    columns = 2,
                ),
                VerticalGrid(
                    id = "grid3",
                    false,
                    children = listOf(
                        SDUiQuickAction(
                            "base",
                            "Item 1",
                            "ic_info_circle",
                            null,
                            null,
                            isPrimary = false,
                        ),
                        SDUiQuickAction(
                            "primary",
                            "Item 2",
                            "ic_info_circle",
                            null,
                            null,
                            isPrimary = false,
                        ),
                        SDUiQuickAction(
                            "primary",
                            "Item 3",
                            "ic_info_circle",
                            null,
                            null,
                            isPrimary = false,
                        ),
                    ),
                    columns = 3,
                ),
                VerticalGrid(
                    id = "grid4",
                    false,
                    children = listOf(
                        SDUiQuickAction(
                            "base",
                            "Item 1",
                            "ic_info_circle",
                            null,
                            null,
                            isPrimary = false,
                        ),
                        SDUiQuickAction(
                            "primary",
                            "Item 2",
                            "ic_info_circle",
                            null,
                            null,
                            isPrimary = false,
                        ),
                        SDUiQuickAction(
                            "primary",
                            "Item 3",
                            "ic_info_circle",
                            null,
                            null,
                            isPrimary = false,
                        ),
                        SDUiQuickAction(
                            "primary",
                            "Item 4",
                            "ic_info_circle",
                            null,
                            null,
                            isPrimary = false,
                        ),
                    ),
                    columns = 4,
                ),
            )
        ).Ui(
            modifier = Modifier.padding(16.dp)
        )
    }
}
