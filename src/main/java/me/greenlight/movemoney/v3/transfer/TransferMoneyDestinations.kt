/*
 * Declares the transfer-money navigation graph's Compose destinations, each wrapping a shared
 * move-money screen: add note, add picture, enter amount and select account. Each wrapper hands
 * its navigator to the wrapped screen, which can send a typed result back to the calling
 * destination through ResultBackNavigator. The enter-amount wrapper also reads composition locals
 * (back dispatcher, context, toaster) to build the callbacks that screen expects.
 */
package me.greenlight.movemoney.v3.transfer

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext

import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.ramcosta.composedestinations.result.ResultBackNavigator

import me.greenlight.movemoney.ui.addnote.AddNoteScreen
import me.greenlight.movemoney.ui.addnote.AddNoteScreenResult
import me.greenlight.movemoney.ui.enteramount.EnterAmountResult
import me.greenlight.movemoney.ui.enteramount.EnterAmountScreen
import me.greenlight.movemoney.ui.picture.AddPictureScreen
import me.greenlight.movemoney.ui.picture.AddPictureScreenResult
import me.greenlight.movemoney.util.openUrlOrShowErrorToast
import me.greenlight.movemoney.v3.transfer.selectaccount.SelectTransferAccountResult
import me.greenlight.movemoney.v3.transfer.selectaccount.SelectTransferAccountScreen
import me.greenlight.platform.foundation.compose.LocalToaster

@TransferMoneyNavGraph
@Composable
fun TransferMoneyAddNoteScreen(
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

@TransferMoneyNavGraph
@Composable
fun TransferMoneyAddPictureScreen(
    navigator: ResultBackNavigator<AddPictureScreenResult>,
    modifier: Modifier = Modifier
) {
    AddPictureScreen(
        navigator = navigator,
        modifier = modifier
    )
}

@TransferMoneyNavGraph
@Composable
fun TransferMoneyEnterAmountScreen(
    resultBackNavigator: ResultBackNavigator<EnterAmountResult>,
) {
    // The owner can be null when no dispatcher owner is provided; managedNavigateBack then does
    // nothing.
    val backDispatcherOwnerOrNull = LocalOnBackPressedDispatcherOwner.current
    val backDispatcher = backDispatcherOwnerOrNull?.onBackPressedDispatcher

    val context = LocalContext.current
    val toaster = LocalToaster.current

    EnterAmountScreen(
        modifier = Modifier.fillMaxSize(),
        navigateBack = { resultBackNavigator.navigateBack(it) },
        managedNavigateBack = { backDispatcher?.onBackPressed() },
        openUrl = { context.openUrlOrShowErrorToast(it, toaster, "TransferMoneyEnterAmountScreen") },
    )
}

@TransferMoneyNavGraph
@Composable
fun TransferMoneySelectAccountScreen(
    navigator: ResultBackNavigator<SelectTransferAccountResult>,
    modifier: Modifier = Modifier
) {
    SelectTransferAccountScreen(
        navigator = navigator,
        modifier = modifier,
    )
}
