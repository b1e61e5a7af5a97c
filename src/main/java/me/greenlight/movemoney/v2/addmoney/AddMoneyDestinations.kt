/*
 * Declares the two Compose destinations of the add-money navigation graph. The enter-amount screen
 * is the graph's start, and the select-account screen is a second stop. Each one wraps a shared
 * screen and hands that screen's result back to the caller through a typed ResultBackNavigator.
 */
package me.greenlight.movemoney.v2.addmoney

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.ramcosta.composedestinations.annotation.Destination
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.ramcosta.composedestinations.result.ResultBackNavigator

import me.greenlight.movemoney.NavGraphs
import me.greenlight.movemoney.ui.enteramount.EnterAmountResult
import me.greenlight.movemoney.ui.enteramount.EnterAmountScreen
import me.greenlight.movemoney.util.openWebUrl
import me.greenlight.movemoney.v2.selectaccount.SelectAccountResult
import me.greenlight.movemoney.v2.selectaccount.SelectAccountScreen
import me.greenlight.platform.foundation.compose.LocalNavigation

/**
 * start = true makes this screen the first one shown when the add-money graph opens.
 */
@AddMoneyNavGraph(start = true)
@Destination
@Composable
fun AddMoneyEnterAmountScreen(
    resultBackNavigator: ResultBackNavigator<EnterAmountResult>
) {
    // The back-press dispatcher can be null when there is no owner in the composition, so managed
    // back presses then do nothing.
    val dispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
    val navigationController = LocalNavigation.current

    EnterAmountScreen(
        modifier = Modifier.fillMaxSize(),
        managedNavigateBack = { dispatcher?.onBackPressed() },
        openUrl = { url -> navigationController.openWebUrl(url) },
        navigateBack = { result ->
            resultBackNavigator.navigateBack(result)
        }
    )
}

@AddMoneyNavGraph
@Destination
@Composable
fun AddMoneySelectAccountScreen(
    navigator: DestinationsNavigator,
    resultBackNavigator: ResultBackNavigator<SelectAccountResult>
) {
    // The shared select-account screen gets the route of the generated addMoney graph, which ties
    // its navigation to this graph rather than another move-money graph.
    return SelectAccountScreen(
        navigator = navigator,
        moveMoneyNavGraphRoute = NavGraphs.addMoney.route,
        navigateBack = { result ->
            resultBackNavigator.navigateBack(result)
        }
    )
}
