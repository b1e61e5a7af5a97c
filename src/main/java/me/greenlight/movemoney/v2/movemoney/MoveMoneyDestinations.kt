/*
 * Registers four move-money screens as destinations in MoveMoneyNavGraph. Each one takes the
 * navigators that the destinations library injects and passes them to a UI screen, so that screen
 * can send a typed result back to the caller. Enter-amount is the only one that builds its own
 * callbacks.
 */
package me.greenlight.movemoney.v2.movemoney

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.ramcosta.composedestinations.result.ResultBackNavigator
import me.greenlight.movemoney.NavGraphs
import me.greenlight.movemoney.ui.addnote.AddNoteScreen
import me.greenlight.movemoney.ui.addnote.AddNoteScreenResult
import me.greenlight.movemoney.ui.enteramount.EnterAmountResult
import me.greenlight.movemoney.ui.enteramount.EnterAmountScreen
import me.greenlight.movemoney.ui.picture.AddPictureScreen
import me.greenlight.movemoney.ui.picture.AddPictureScreenResult
import me.greenlight.movemoney.util.openWebUrl
import me.greenlight.movemoney.v2.selectaccount.SelectAccountResult
import me.greenlight.movemoney.v2.selectaccount.SelectAccountScreen
import me.greenlight.platform.foundation.compose.LocalNavigation

@MoveMoneyNavGraph
@Composable
fun MoveMoneyEnterAmountScreen(
  resultBackNavigator: ResultBackNavigator<EnterAmountResult>,
) {
  // Null when no back-dispatcher owner is in composition; then managedNavigateBack does nothing. On success
  // the screen is popped with a system back press rather than navigateBack, so no
  // EnterAmountResult is sent on that path.
  val backDispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
  // Links opened from the enter-amount screen go through the platform navigation's openWebUrl.
  val navigation = LocalNavigation.current
  EnterAmountScreen(
    modifier = Modifier.fillMaxSize(),
    navigateBack = { resultBackNavigator.navigateBack(it) },
    managedNavigateBack = { backDispatcher?.onBackPressed() },
    openUrl = { navigation.openWebUrl(it) },
  )
}

@MoveMoneyNavGraph
@Composable
fun MoveMoneySelectAccountScreen(
  navigator: DestinationsNavigator,
  resultBackNavigator: ResultBackNavigator<SelectAccountResult>,
) {
  // The screen gets the move-money graph's route along with the navigator. The chosen account
  // comes back through resultBackNavigator.
  SelectAccountScreen(
    navigator = navigator,
    moveMoneyNavGraphRoute = NavGraphs.moveMoney.route,
    navigateBack = { result -> resultBackNavigator.navigateBack(result = result) },
  )
}

/**
 * With no arguments, the screen opens with an empty note and a 140-character limit. Both values
 * and both navigators go to AddNoteScreen unchanged, so that screen sends its own result.
 */
@MoveMoneyNavGraph
@Composable
fun MoveMoneyAddNoteScreen(
  navigator: DestinationsNavigator,
  resultBackNavigator: ResultBackNavigator<AddNoteScreenResult>,
  note: String = "",
  maxCharacters: Int = 140,
) {
  AddNoteScreen(
    navigator = navigator,
    resultBackNavigator = resultBackNavigator,
    note = note,
    maxCharacters = maxCharacters,
  )
}

/**
 * The parameter named navigator is a ResultBackNavigator. The modifier defaults to a plain
 * Modifier, unlike enter-amount, which fills the whole size.
 */
@MoveMoneyNavGraph
@Composable
fun MoveMoneyAddPictureScreen(
  navigator: ResultBackNavigator<AddPictureScreenResult>,
  modifier: Modifier = Modifier,
) {
  AddPictureScreen(navigator = navigator, modifier = modifier)
}
