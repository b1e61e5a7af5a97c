/*
 * Adds the Learn destination to a navigation graph. It declares the route's three typed arguments
 * and its deep-link pattern, then hands each back stack entry to the learn screen.
 */
package me.greenlight.partner.ui.learn

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.navArgument
import androidx.navigation.navDeepLink
import androidx.navigation.compose.composable
import me.greenlight.learn.data.model.CardChildProfileData
import me.greenlight.partner.ui.navigation.NavGraphDestination
import me.greenlight.platform.arch.coverage.ExcludeFromGeneratedCoverageReport

@ExcludeFromGeneratedCoverageReport
object LearnNavigation {
	@ExcludeFromGeneratedCoverageReport
	fun NavGraphBuilder.learnFlow() =
		composable(
			route = NavGraphDestination.Learn.route,
			arguments = listOf(
				navArgument("child-id") {
					type = NavType.IntType
				},
				navArgument("child-name") {
					type = NavType.StringType
				},
				navArgument("profile-data") {
					// SerializableType requires CardChildProfileData to implement
					// java.io.Serializable.
					type = NavType.SerializableType(CardChildProfileData::class.java)
				}
			),
			deepLinks = listOf(
				navDeepLink {
					uriPattern = NavGraphDestination.EntryPoint.Learn.deeplink
				}
			)
		) { with(LearnScreenLambda) { showLearnScreen(it) } }
}
