/*
 * Holds constant tags that UI tests use to find the dashboard's sections, its scroll container and
 * its tabs.
 */
package me.greenlight.partner.ui.childdashboard

import androidx.compose.runtime.internal.StabilityInferred

/**
 * Test tags for the child dashboard sections.
 */
@StabilityInferred(parameters = 1)
object ChildDashboardTestTag {
    const val POWERED_BY_GL_SECTION = "PoweredByGreenlightSection"
    const val REDIRECTION_DISCLAIMER = "RedirectionDisclaimer"
    const val SCROLL = "Scroll"
    const val TABS = "Tabs"
}
