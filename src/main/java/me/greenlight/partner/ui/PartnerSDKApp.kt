/*
 * Builds the SDK's navigation graph, which always starts at the set-up destination. Set-up
 * resolves where to go and navigates there while popping itself off the back stack. The child
 * dashboard, move money, learn, learn setup and referral flows are all registered on the same
 * builder. Leaving the SDK goes through closeSdk, which the activity backs with finish(). The move
 * money flow stores its result on the previous back stack entry under "move-money-result", and the
 * dashboard reads it back under the same key, so the two strings must stay equal.
 */
package me.greenlight.partner.ui

import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavOptions
import androidx.navigation.NavType
import androidx.navigation.navArgument
import androidx.navigation.navDeepLink
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import me.greenlight.common.extensions.isNull
import me.greenlight.partner.ui.childdashboard.ChildDashboardScreen
import me.greenlight.partner.ui.learn.LearnLoadingScreen
import me.greenlight.partner.ui.learn.LearnNavigation
import me.greenlight.partner.ui.movemoney.MoveMoneyNavigation
import me.greenlight.partner.ui.navigation.NavGraphDestination
import me.greenlight.partner.ui.navigation.getOneTimeArgument
import me.greenlight.partner.ui.navigation.saveResultInPreviousScreen
import me.greenlight.partner.ui.referrals.ReferralNavigation
import me.greenlight.partner.ui.setup.SetUpScreen

@Suppress("LongMethod")
@Composable
internal fun PartnerSDKApp(navController: NavHostController, closeSdk: () -> Unit) {
    NavHost(
        navController = navController,
        startDestination = NavGraphDestination.EntryPoint.SetUp.route,
    ) {
        // The inclusive popUpTo removes SetUp when jumping to the deep link: a stack [SetUp]
        // becomes [target], so back never returns to set-up.
        setUpScreen(
            navGraphBuilder = this,
            onDeeplink = { deeplink ->
                navController.navigate(
                    deeplink,
                    NavOptions.Builder()
                        .setPopUpTo(NavGraphDestination.EntryPoint.SetUp.route, inclusive = true)
                        .build()
                )
            },
            closeSdk = closeSdk,
        )
        childDashboard(
            navGraphBuilder = this,
            navController = navController,
            closeSdk = closeSdk,
            onSendMoney = { childId ->
                navController.navigate(NavGraphDestination.SendMoney.buildFinalRoute(childId))
            },
        )
        // The first lambda hands the finished flow's result to the screen underneath; the second
        // decides how to leave the flow.
        with(MoveMoneyNavigation) { moveMoneyFlow(
            { moveMoneyResult ->
                navController.saveResultInPreviousScreen("move-money-result", moveMoneyResult)
            },
            {
                // With nothing beneath move money, for example when it was opened straight from a
                // deep link, popping would leave no screen, so the SDK closes instead.
                if (navController.previousBackStackEntry.isNull) {
                    closeSdk()
                } else {
                    navController.popBackStack()
                }
            },
        ) }
        with(LearnNavigation) { learnFlow() }
        // Leaving learn setup always closes the SDK rather than popping to an earlier screen.
        learnSetupFlow(
            navigateUp = { closeSdk() },
        )
        with(ReferralNavigation) { referral(navController) }
    }
}

private fun childDashboard(
    navGraphBuilder: NavGraphBuilder,
    navController: NavHostController,
    closeSdk: () -> Unit,
    onSendMoney: (String) -> Unit,
) {
    // Both arguments are nullable with a null default, so the dashboard route and deep link
    // resolve even when no family or child id is given.
    navGraphBuilder.composable(
        route = NavGraphDestination.EntryPoint.ChildDashboard.route,
        arguments = listOf(
            navArgument("family-id") {
                type = NavType.StringType
                nullable = true
                defaultValue = null
            },
            navArgument("child-id") {
                type = NavType.StringType
                nullable = true
                defaultValue = null
            },
        ),
        deepLinks = listOf(
            navDeepLink {
                uriPattern = NavGraphDestination.EntryPoint.ChildDashboard.deeplink
            },
        ),
    ) {
        // Picks up the result that the move money flow saved onto this entry under the same key.
        val moveMoneyResult =
            it.getOneTimeArgument<MoveMoneyNavigation.PartnerSDKMoveMoneyResult>("move-money-result")
        ChildDashboardScreen(
            navController = navController,
            navigateToSendMoneyFlow = onSendMoney,
            onNavigateUp = closeSdk,
            moveMoneyResult = moveMoneyResult,
        )
    }
}

internal fun NavGraphBuilder.learnSetupFlow(navigateUp: () -> Unit) {
    composable(
        route = NavGraphDestination.LearnSetup.route,
        arguments = listOf(
            navArgument("child-id") {
                type = NavType.IntType
            },
            navArgument("family-id") {
                type = NavType.StringType
            },
        ),
        deepLinks = listOf(
            navDeepLink {
                uriPattern = NavGraphDestination.EntryPoint.LearnSetup.deeplink
            },
        ),
    ) {
        LearnLoadingScreen(navigateUp)
    }
}

private fun setUpScreen(
    navGraphBuilder: NavGraphBuilder,
    onDeeplink: (deeplink: Uri) -> Unit,
    closeSdk: () -> Unit,
) {
    navGraphBuilder.composable(
        route = NavGraphDestination.EntryPoint.SetUp.route,
        arguments = listOf(
            navArgument("deeplink") {
                type = NavType.StringType
            },
            navArgument("loading") {
                type = NavType.StringType
            },
        ),
        deepLinks = listOf(
            navDeepLink {
                uriPattern = NavGraphDestination.EntryPoint.SetUp.deeplink
            },
        ),
    ) {
        // SetUpScreen gets the popping navigation from PartnerSDKApp, so leaving set-up for its
        // target also removes set-up from the stack.
        SetUpScreen(navigateToDeeplink = onDeeplink, navigateUp = closeSdk)
    }
}
