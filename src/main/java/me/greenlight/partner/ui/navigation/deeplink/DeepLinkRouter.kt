/*
 * Builds a fixed app-scheme URI for each child-facing screen, with the child id added as a query
 * parameter, and hands it to a new GreenlightDeeplink. That opener shows the URI or falls back to
 * a store listing. The object holds no state, and each call creates its own opener, so the
 * functions can be called in any order.
 */
package me.greenlight.partner.ui.navigation.deeplink

import android.content.Context

import me.greenlight.platform.arch.coverage.ExcludeFromGeneratedCoverageReport

@ExcludeFromGeneratedCoverageReport
object DeepLinkRouter {
    fun goToGreenlightGivingScreen(
        childId: Int,
        context: Context
    ) {
        // The query key is child_id here but childId in some other routes; each URI keeps the
        // spelling written in its own function.
        val uri = "greenlighthpp://give/dashboard?child_id=$childId"
        GreenlightDeeplink().open(uri, context)
    }

    fun goToChoreDashboard(
        childId: Int,
        context: Context
    ) {
        // Int interpolation gives plain decimal text, so childId 42 yields ...chores?childId=42,
        // and a negative id keeps its minus sign.
        val uri = "greenlighthpp://earn-refresh-redirect-host/chores?childId=$childId"
        GreenlightDeeplink().open(uri, context)
    }

    fun goToGreenlightSavingScreen(
        childId: Int,
        context: Context
    ) {
        val uri = "greenlighthpp://save/parent/dashboard?child_id=$childId"
        GreenlightDeeplink().open(uri, context)
    }

    fun goToAddChore(childId: Int, context: Context) {
        val uri = "greenlighthpp://earn-refresh-redirect-host/add-chore?childId=$childId"
        GreenlightDeeplink().open(uri, context)
    }

    fun goToGreenlightSpendHistoryScreen(
        childId: Int,
        context: Context
    ) {
        val uri = "greenlighthpp://dtc/activity?child_id=$childId"
        GreenlightDeeplink().open(uri, context)
    }

    fun goToGreenlightCardManagementHubScreen(
        childId: Int,
        context: Context
    ) {
        val uri = "greenlighthpp://debit/settings?childId=$childId"
        GreenlightDeeplink().open(uri, context)
    }

    fun goToAllowanceDashboard(
        childId: Int,
        context: Context
    ) {
        val uri = "greenlighthpp://open_allowance_dashboard?child_id=$childId"
        GreenlightDeeplink().open(uri, context)
    }

    fun goToSetAllowance(
        childId: Int,
        context: Context
    ) {
        val uri = "greenlighthpp://open_set_allowance_dashboard?child_id=$childId"
        GreenlightDeeplink().open(uri, context)
    }

    fun goToGreenlightSpendingScreen(
        childId: Int,
        context: Context
    ) {
        val uri = "greenlighthpp://spend/dashboard?child_id=$childId"
        GreenlightDeeplink().open(uri, context)
    }

    fun goToHomeScreenChildTab(
        childId: Int,
        context: Context
    ) {
        val destinationRoute = "greenlighthpp://child-tab?child_id=$childId"
        GreenlightDeeplink().open(destinationRoute, context)
    }
}
