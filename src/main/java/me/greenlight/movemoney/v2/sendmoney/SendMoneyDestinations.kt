/*
 * Registers four screens in the send-money navigation graph through Compose Destinations, each a
 * thin wrapper around a shared screen composable. Every wrapper takes a ResultBackNavigator typed
 * to its screen's result class, so the chosen value travels back to whichever destination opened
 * it. The enter-amount wrapper turns navigation objects into plain callbacks.
 */
package me.greenlight.movemoney.v2.sendmoney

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
 * Because note and maxCharacters have defaults, callers may open this destination without them,
 * getting an empty note capped at 140 characters.
 */
@SendMoneyNavGraph
@Destination
@Composable
fun SendMoneyAddNoteScreen(
    navigator: DestinationsNavigator,
    resultBackNavigator: ResultBackNavigator<AddNoteScreenResult>,
    note: String = "",
    maxCharacters: Int = 140,
) {
    AddNoteScreen(
        navigator,
        resultBackNavigator,
        note,
        maxCharacters,
    )
}

@SendMoneyNavGraph
@Destination
@Composable
fun SendMoneyAddPictureScreen(
    navigator: ResultBackNavigator<AddPictureScreenResult>,
    modifier: Modifier = Modifier,
) {
    // The result navigator is the only navigation handle this screen receives.
    AddPictureScreen(navigator, modifier)
}

@SendMoneyNavGraph
@Destination
@Composable
fun SendMoneyEnterAmountScreen(resultBackNavigator: ResultBackNavigator<EnterAmountResult>) {
    // The back-press dispatcher may be absent, in which case managedNavigateBack does nothing.
    val localActivityOwner = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
    val navigation = LocalNavigation.current
    // navigateBack returns a result to the caller, while managedNavigateBack sends a system back
    // press that carries no result.
    EnterAmountScreen(
        navigateBack = { resultBackNavigator.navigateBack(result = it) },
        managedNavigateBack = { localActivityOwner?.onBackPressed() },
        openUrl = { navigation.openWebUrl(it) },
        modifier = Modifier.fillMaxSize(),
    )
}

@SendMoneyNavGraph
@Destination
@Composable
fun SendMoneySelectAccountScreen(
    navigator: DestinationsNavigator,
    resultBackNavigator: ResultBackNavigator<SelectAccountResult>,
) {
    // The screen receives the route of the send-money graph that these destinations belong to.
    SelectAccountScreen(
        navigator = navigator,
        moveMoneyNavGraphRoute = NavGraphs.sendMoney.route,
        navigateBack = { resultBackNavigator.navigateBack(it) },
    )
}
