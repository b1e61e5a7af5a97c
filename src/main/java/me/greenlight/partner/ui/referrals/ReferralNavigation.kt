/*
 * Registers the referral destination on a navigation graph. Six string arguments are read from the
 * back stack entry and URL-decoded as UTF-8. They are then split into a PartnerReferral and a
 * separate content string for ReferralScreen. Callers must URL-encode every argument when
 * navigating here.
 */
package me.greenlight.partner.ui.referrals

import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument

import java.net.URLDecoder
import java.nio.charset.StandardCharsets

import me.greenlight.coverage.ExcludeFromGeneratedCoverageReport
import me.greenlight.partner.data.models.PartnerReferral
import me.greenlight.partner.ui.navigation.NavGraphDestination
import me.greenlight.partner.ui.navigation.requireStringArgument

@ExcludeFromGeneratedCoverageReport("Navigation")
object ReferralNavigation {
    fun NavGraphBuilder.referral(navController: NavController) {
        composable(
            NavGraphDestination.Referral.route,
            arguments =
            listOf(
                navArgument("referral-content") {
                    type = NavType.StringType
                },
                navArgument("referral-title") {
                    type = NavType.StringType
                },
                navArgument("referral-text") {
                    type = NavType.StringType
                },
                navArgument("referral-cta") {
                    type = NavType.StringType
                },
                navArgument("referral-body") {
                    type = NavType.StringType
                },
                navArgument("referral-header") {
                    type = NavType.StringType
                }
            )
        ) { backStackEntry ->
            val charset = StandardCharsets.UTF_8.toString()
            // URLDecoder turns %XX escapes into characters and '+' into a space, so
            // "Invite%20Friends" and "Invite+Friends" both become "Invite Friends"; a malformed
            // escape such as a lone % throws IllegalArgumentException.
            val content = URLDecoder.decode(backStackEntry.requireStringArgument("referral-content"), charset)
            val title = URLDecoder.decode(backStackEntry.requireStringArgument("referral-title"), charset)
            val text = URLDecoder.decode(backStackEntry.requireStringArgument("referral-text"), charset)
            val cta = URLDecoder.decode(backStackEntry.requireStringArgument("referral-cta"), charset)
            val body = URLDecoder.decode(backStackEntry.requireStringArgument("referral-body"), charset)
            val header = URLDecoder.decode(backStackEntry.requireStringArgument("referral-header"), charset)
            // content is kept out of PartnerReferral and is passed to ReferralScreen as its own
            // parameter.
            val referral = PartnerReferral(
                referralTitle = title,
                referralText = text,
                referralCtaText = cta,
                referralBodyLogo = body,
                referralHeaderLogo = header
            )
            // The trailing lambda pops this destination off the back stack and returns to the
            // screen that navigated here.
            ReferralScreen(referral, content) {
                navController.popBackStack()
            }
        }
    }
}
