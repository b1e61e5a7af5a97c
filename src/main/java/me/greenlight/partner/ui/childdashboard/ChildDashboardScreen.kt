/*
 * Displays the child dashboard by turning the view model's state into a Loading skeleton, a
 * FamilyMembers view or a full-screen error. The public composable collects that state and passes
 * the view model's methods down as callbacks. The private overload only renders and forwards user
 * actions. One-off events in the FamilyMembers state open the learn flow in an adapter activity.
 * Its result, and any move-money result passed in, go back to the view model as an optional child
 * id.
 */
package me.greenlight.partner.ui.childdashboard

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel as lifecycleViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import me.greenlight.dagger.compose.viewModelRegistry
import me.greenlight.partner.ui.compose.components.error.LoadingError
import me.greenlight.partner.ui.learn.LearnFragmentManager
import me.greenlight.partner.ui.learn.LearnNavigationConfig
import me.greenlight.partner.ui.legacy.GreenlightAdapterActivity
import me.greenlight.partner.ui.legacy.greenlightAdapterActivityResult
import me.greenlight.partner.ui.movemoney.MoveMoneyNavigation
import me.greenlight.partner.ui.navigation.NavGraphDestination
import me.greenlight.platform.arch.coverage.ExcludeFromGeneratedCoverageReport
import me.greenlight.ui.Screen
import me.greenlight.ui.component.Base
import me.greenlight.ui.component.Component
import me.greenlight.ui.component.Icon
import me.greenlight.ui.element.Icon
import me.greenlight.ui.token.GLUiTheme
import me.greenlight.ui.token.greenlightDarkColors

@ExcludeFromGeneratedCoverageReport
@Composable
internal fun ChildDashboardScreen(
  navController: NavController,
  navigateToSendMoneyFlow: (String) -> Unit,
  onNavigateUp: () -> Unit,
  modifier: Modifier = Modifier,
  moveMoneyResult: MoveMoneyNavigation.PartnerSDKMoveMoneyResult? = null,
  viewModel: ChildDashboardViewModel = run {
    // Throws IllegalStateException when no ViewModelStoreOwner is in composition, so the default
    // view model can only be created inside an owner such as an activity or a navigation
    // back-stack entry.
    val owner = checkNotNull(LocalViewModelStoreOwner.current) {
      "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
    }
    val registry = viewModelRegistry()
    // The factory comes from the registry and gets a SavedStateHandle built from this owner's
    // creation extras. The lambda only runs when the owner has no cached instance yet.
    lifecycleViewModel<ChildDashboardViewModel>(owner) {
      registry.factory(ChildDashboardViewModel.Factory::class.java).create(createSavedStateHandle())
    }
  },
) {
  // Collection follows the lifecycle, so updates stop while the screen is below STARTED and resume
  // with the latest value.
  val state by viewModel.state.collectAsStateWithLifecycle()
  ChildDashboardScreen(
    controller = navController,
    state = state,
    onLoadChildData = { viewModel.loadChildData(it.id) },
    onSendMoneyResult = { viewModel.handleSendMoneyResult(it) },
    onLearnNavigation = viewModel::handleLearnNavigationIntention,
    onNavigateToSendMoney = navigateToSendMoneyFlow,
    onRefreshChildData = { viewModel.refreshChildData(it.id) },
    onRetryLearnProfile = viewModel::retryLoadingLearnProfile,
    onRetry = viewModel::retry,
    onChildSelected = { viewModel.loadChildData(it.id) },
    onToggleChore = viewModel::toggleChore,
    onNavigateUp = onNavigateUp,
    onClearEvent = viewModel::clearEvent,
    modifier = modifier,
  )

  // The effect is keyed on the result object, so each distinct result is reported once rather than
  // on every recomposition. The child id is read when the effect starts and is null unless the
  // state is FamilyMembers.
  if (moveMoneyResult != null) {
    val currentChildId = (state as? ChildDashboardState.FamilyMembers)?.currentChild?.id
    LaunchedEffect(moveMoneyResult) { viewModel.handleSendMoneyResult(currentChildId) }
  }
}

@ExcludeFromGeneratedCoverageReport
@Composable
private fun ChildDashboardScreen(
  controller: NavController,
  state: ChildDashboardState,
  onLoadChildData: (ChildrenTab) -> Unit,
  onSendMoneyResult: (Int?) -> Unit,
  onLearnNavigation: (ChildData) -> Unit,
  onNavigateToSendMoney: (String) -> Unit,
  onRefreshChildData: (ChildrenTab) -> Unit,
  onRetryLearnProfile: (Int) -> Unit,
  onRetry: () -> Unit,
  onChildSelected: (ChildrenTab) -> Unit,
  onToggleChore: (String, Boolean) -> Unit,
  onNavigateUp: () -> Unit,
  onClearEvent: () -> Unit,
  modifier: Modifier = Modifier,
) {
  Screen {
    Column(
      modifier
        .fillMaxSize()
        .background(GLUiTheme.colors.screenSurface),
      verticalArrangement = Arrangement.Top,
      horizontalAlignment = Alignment.Start,
    ) {
      // Only Loading and FamilyMembers draw a top bar. The error case shows just the retry view,
      // which calls the view model's retry.
      when (state) {
        is ChildDashboardState.Loading -> {
          Component.TopNavBar.Back.Base(
            state.screenTitle,
            onNavigateUp
          )
          ChildDashboardLoading(showTabs = true)
        }
        is ChildDashboardState.FamilyMembers -> {
          // These are copied to locals so the null checks below let them be passed as non-null to
          // buildFinalRoute.
          val sharingInfoTitle = state.sharingText
          val referral = state.referralData

          // The send icon opens the referral route only when referral is enabled and both the
          // sharing text and the referral data exist. Otherwise a plain back bar is shown.
          if (state.showReferral && sharingInfoTitle != null && referral != null) {
            Component.TopNavBar.Back.Icon(
              state.screenTitle,
              onNavigateUp,
              Icon.Send,
              contentDescription = "Send Lumora to a friend",
              iconOnClick = {
                controller.navigate(NavGraphDestination.Referral.buildFinalRoute(sharingInfoTitle, referral))
              }
            )
          } else {
            Component.TopNavBar.Back.Base(
              state.screenTitle,
              onNavigateUp
            )
          }

          // The event handler runs on every recomposition of this branch. It acts only on a
          // NavigateToLearn event and reports send-money results through onSendMoneyResult.
          val event = state.event
          UiEventHandler(event, onSendMoneyResult, onClearEvent)

          FamilyMembers(
            state,
            {
              // This repeats the top bar's guard, so the referral action passed to FamilyMembers
              // does nothing when referral data is missing.
              if (state.showReferral && sharingInfoTitle != null && referral != null) {
                controller.navigate(NavGraphDestination.Referral.buildFinalRoute(sharingInfoTitle, referral))
              }
            },
            onLoadChildData,
            onNavigateToSendMoney,
            onLearnNavigation,
            onRetryLearnProfile,
            onChildSelected,
            onToggleChore,
            onRefreshChildData,
          )
        }
        is ChildDashboardState.FullscreenError -> {
          LoadingError(onRetryClicked = onRetry)
        }
      }
    }
  }
}

@Composable
private fun UiEventHandler(
  eventState: Event?,
  onNavigationResult: (Int?) -> Unit,
  onClearEvent: () -> Unit,
) {
  val context = LocalContext.current

  // The launcher is remembered across recompositions, so results from the adapter activity reach
  // this callback even after the event that launched it has been cleared.
  val launcher = rememberLauncherForActivityResult(
    contract = ActivityResultContracts.StartActivityForResult()
  ) { activityResult: ActivityResult ->
    val result = activityResult.greenlightAdapterActivityResult
    // Handle adapter activity result
    if (result?.id == "me.greenlight.partner.SEND_MONEY_RESULT_IDENTIFIER") {
      // Results with any other identifier are ignored.
      val bundle = result.data
      val id = bundle.getInt("child-id", -1)
      // Here -1 means no child id. For example, a bundle without "child-id" makes getInt return
      // -1, which is reported as null.
      onNavigationResult(if (id != -1) id else null)
    }
  }

  if (eventState is Event.NavigateToLearn) {
    // Keyed on the event id, the launch happens once per event. Clearing the event afterwards
    // stops the state from asking for the same navigation again.
    LaunchedEffect(eventState.id) {
      // The learn config for the child is wrapped with a move-money fragment manager for the same
      // child id. The adapter activity can then host both flows.
      val learnManager = LearnNavigationConfig(
        eventState.childId,
        eventState.childName,
        eventState.childProfileData,
      ).let { LearnFragmentManager(it, MoveMoneyNavigation.createMoveMoneyFragmentManager(eventState.childId)) }
      val intent = GreenlightAdapterActivity.newIntent(context, learnManager)
      launcher.launch(intent)
      onClearEvent()
    }
  }
}

@ExcludeFromGeneratedCoverageReport
@Composable
@Preview(showBackground = true)
private fun ChildDashboardScreenLoadingPreview() {
  // Renders only the theme with empty content, so the preview shows a bare themed surface.
  GLUiTheme { }
}

@ExcludeFromGeneratedCoverageReport
@Composable
@Preview(showBackground = true)
private fun ChildDashboardScreenLoadingDarkPreview() {
  // Same empty content as above, but with the dark color palette.
  GLUiTheme(greenlightDarkColors()) { }
}
