/*
 * Suspends until the given modal bottom sheet has been shown, so it must be called from a
 * coroutine.
 */
package com.banking.bankinglibrary.mfa

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState

@ExperimentalMaterialApi
internal suspend fun showBottomSheet(bottomSheetState: ModalBottomSheetState) {
    bottomSheetState.show()
}
