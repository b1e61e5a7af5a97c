/*
 * Suspends until the given sheet state has finished showing the sheet.
 */
package com.banking.bankinglibrary.activities.fragment

import androidx.compose.material.ModalBottomSheetState

suspend fun showModalSheet(sheetState: ModalBottomSheetState) {
    sheetState.show()
}
