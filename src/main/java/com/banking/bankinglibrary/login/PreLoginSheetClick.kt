/*
 * Serves as the banner's details handler, kept as a function object so the composable can remember
 * one instance per scope and sheet state. Each call launches the sheet's show in the given scope
 * and does the rest without waiting for it.
 */
package com.banking.bankinglibrary.login

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import com.banking.bankinglibrary.utils.PreferenceUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Opens the message-of-the-day sheet, hides the banner and stores that the user interacted with it.
@OptIn(ExperimentalMaterialApi::class)
internal class PreLoginSheetClick(
    private val scope: CoroutineScope,
    private val bottomSheetState: ModalBottomSheetState,
    private val bannerVisible: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        scope.launch { bottomSheetState.show() }
        bannerVisible.value = false
        PreferenceUtils.saveBoolean("isInteractedWithLoginMessage", true)
    }
}
