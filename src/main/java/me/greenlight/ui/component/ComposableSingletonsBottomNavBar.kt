/*
 * Holds four fixed composable lambdas that draw tab and bottom navigation bar components with
 * hard-coded sample data. Two draw a single Home tab, one with Tab.Sm and one with Tab.Md. The
 * other two draw a five-tab bar built from TabBarItem entries, and the last of these also fixes
 * the bar's width at 400 dp.
 */
package me.greenlight.ui.component

import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import me.greenlight.ui.element.Icon

object ComposableSingletonsBottomNavBar {
    /**
     * The trailing false goes in as the fourth positional argument to both Tab variants, so
     * lambda_1 and lambda_2 differ only in which variant they call.
     */
    internal val lambda_1: @Composable () -> Unit = {
        Tab.Sm(
            Icon.Home,
            Icon.HomeFilled,
            "Home",
            false)
    }

    internal val lambda_2: @Composable () -> Unit = {
        Tab.Md(
            Icon.Home,
            Icon.HomeFilled,
            "Home",
            false)
    }

    /**
     * Each TabBarItem pairs a label with an outline icon, its filled counterpart and a route
     * string, and the callback passed to bottomNavBar does nothing.
     */
    internal val lambda_3: @Composable () -> Unit = {
        Component.bottomNavBar(
            listOf(
                TabBarItem(
                    "Home",
                    Icon.Home,
                    Icon.HomeFilled,
                    "exampleapp://home/dashboard"),
                TabBarItem("Money", Icon.MoneyStack, Icon.MoneyStackFilled, "exampleapp://spend"),
                TabBarItem("Tasks", Icon.Checklist, Icon.ChecklistFilled, "exampleapp://earn"),
                TabBarItem("Safety", Icon.Location, Icon.LocationFilled, "exampleapp://safety/dashboard"),
                TabBarItem("Level Up", Icon.Sparkle, Icon.SparkleFilled, "exampleapp://learn")),
            {})
    }

    /**
     * Repeats the five items of lambda_3, so a change to the list has to be made in both places;
     * only the width modifier differs.
     */
    internal val lambda_4: @Composable () -> Unit = {
        Component.bottomNavBar(
            listOf(
                TabBarItem(
                    "Home",
                    Icon.Home,
                    Icon.HomeFilled,
                    "exampleapp://home/dashboard"),
                TabBarItem("Money", Icon.MoneyStack, Icon.MoneyStackFilled, "exampleapp://spend"),
                TabBarItem("Tasks", Icon.Checklist, Icon.ChecklistFilled, "exampleapp://earn"),
                TabBarItem("Safety", Icon.Location, Icon.LocationFilled, "exampleapp://safety/dashboard"),
                TabBarItem("Level Up", Icon.Sparkle, Icon.SparkleFilled, "exampleapp://learn")),
            {},
            Modifier.width(400.dp))
    }
}
