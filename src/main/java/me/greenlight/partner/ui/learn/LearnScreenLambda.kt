/*
 * Composable navigation destination that reads the child's id, name and profile data from the
 * back-stack entry and passes them to the legacy adapter activity. It builds a
 * LearnFragmentManager, with a move-money manager for the same child id, wraps it in the adapter
 * activity's intent and launches that activity. The activity's result is ignored.
 */
package me.greenlight.partner.ui.learn

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavBackStackEntry
import me.greenlight.learn.data.model.CardChildProfileData
import me.greenlight.partner.ui.legacy.GreenlightAdapterActivity
import me.greenlight.partner.ui.movemoney.MoveMoneyNavigation
import me.greenlight.partner.ui.navigation.requireArgument
import me.greenlight.partner.ui.navigation.requireStringArgument

object LearnScreenLambda {

  @Composable
  fun AnimatedContentScope.showLearnScreen(backStackEntry: NavBackStackEntry) {
    val childId: Int = backStackEntry.requireArgument("child-id")
    val childName = backStackEntry.requireStringArgument("child-name")
    val profileData = backStackEntry.requireArgument("profile-data", CardChildProfileData::class.java)

    // The launcher is created during composition and remembered, so the effect below can use it.
    val resultLauncher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) {
      // The activity result is not used.
    }

    val context = LocalContext.current

    // Keyed on Unit, so the activity is launched once when this destination enters composition and
    // not again on each recomposition.
    LaunchedEffect(Unit) {
      val adapterActivityIntent = GreenlightAdapterActivity.newIntent(
        context,
        LearnFragmentManager(
          config = LearnNavigationConfig(
            childId = childId,
            childName = childName,
            childProfileData = profileData
          ),
          moveMoneyFragmentManager = MoveMoneyNavigation.createMoveMoneyFragmentManager(childId)
        )
      )
      resultLauncher.launch(adapterActivityIntent)
    }
  }
}
