/*
 * Registers the request-money flow's note, picture, amount and account screens as destinations in
 * RequestMoneyNavGraph, each one delegating to a shared move-money screen. Every destination
 * receives a ResultBackNavigator typed to its screen's result, so the value chosen on the screen
 * goes back to whoever navigated there when it pops. Only the amount destination adapts callbacks
 * itself, mapping back presses and web links onto Android and platform navigation.
 */
package me.greenlight.movemoney.v3.requestmoney

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.ramcosta.composedestinations.annotation.Destination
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

/**
 * The defaults let this destination open with an empty note and a 140-character limit when no
 * arguments are passed.
 */
@RequestMoneyNavGraph
@Destination
@Composable
fun RequestMoneyAddNoteScreen(
    navigator: DestinationsNavigator,
    resultBackNavigator: ResultBackNavigator<AddNoteScreenResult>,
    note: String = "",
    maxCharacters: Int = 140
) {

    AddNoteScreen(
        navigator = navigator,
        resultBackNavigator = resultBackNavigator,
        note = note,
        maxCharacters = maxCharacters
    )
}

@RequestMoneyNavGraph
@Destination
@Composable
fun RequestMoneyAddPictureScreen(
    navigator: ResultBackNavigator<AddPictureScreenResult>,
    modifier: Modifier = Modifier
) {
    AddPictureScreen(
        navigator = navigator,
        modifier = modifier
    )
}

@RequestMoneyNavGraph
@Destination
@Composable
fun RequestMoneyEnterAmountScreen(
    resultBackNavigator: ResultBackNavigator<EnterAmountResult>
) {
    // This is null when no back-dispatcher owner is in the composition, and the managed back
    // callback then does nothing.
    val backDispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
    val navigation = LocalNavigation.current
    // navigateBack hands the entered amount back to the caller, while managedNavigateBack goes
    // through the dispatcher, so any registered back callbacks still get the press.
    EnterAmountScreen(
        modifier = Modifier.fillMaxSize(),
        navigateBack = { resultBackNavigator.navigateBack(result = it) },
        managedNavigateBack = { backDispatcher?.onBackPressed() },
        openUrl = { link -> navigation.openWebUrl(link) },
    )
}

@RequestMoneyNavGraph
@Destination
@Composable
fun RequestMoneySelectAccountScreen(
    navigator: DestinationsNavigator,
    resultBackNavigator: ResultBackNavigator<SelectAccountResult>
) {
    // Passes the request-money graph's route as moveMoneyNavGraphRoute, and the selected account
    // goes back through resultBackNavigator.
    SelectAccountScreen(
        navigator = navigator,
        moveMoneyNavGraphRoute = NavGraphs.requestMoney.route,
        navigateBack = { resultBackNavigator.navigateBack(it) },
    )
}
