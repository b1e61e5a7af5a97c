/*
 * Gathers UI components under one object, so callers reach them through Component: some are
 * properties that point at other declarations, and the rest are objects nested inside Component.
 */
package me.greenlight.ui.component

import me.greenlight.ui.component.tab.Tab

object Component {

    val screenTitle = ScreenTitle

    val bottomNavBar = BottomNavBar

    val keypad = Keypad

    /**
     * Only this property and optionCard carry this annotation.
     */
    @DomainSpecificGLUiComponents
    val productCardWithCTA = ProductCardWithCTA

    val personSelection = PersonSelection

    val sectionEmptyState = SectionEmptyState

    @DomainSpecificGLUiComponents
    val optionCard = OptionCard

    val notificationBanner = NotificationBanner

    val transaction = Transaction

    val rectangleShimmerItem = RectangleShimmerItem

    val dropdownMenu = DropdownMenu

    val tab = Tab

    val infiniteStack = InfiniteStack

    /**
     * These nested objects declare no members here, and TopNavBar nests two more of the same kind.
     */
    object Accordion

    object ButtonGroup

    object Error

    object Promo

    object QuickAction

    object SmartSuggestion

    object TextField

    object TopNavBar {

        object Back

        object Close
    }

}
