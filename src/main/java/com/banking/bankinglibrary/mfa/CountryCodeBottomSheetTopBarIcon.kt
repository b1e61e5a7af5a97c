/*
 * A top-bar icon button that hides a modal bottom sheet. Each click launches a coroutine in the
 * caller's scope, because hiding the sheet suspends.
 */
package com.banking.bankinglibrary.mfa

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.IconButton
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import com.banking.bankinglibrary.mfa.ConfirmAddOrEditOptionSingletons
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class CountryCodeBottomSheetTopBarIcon(
    private val holder: CoroutineScope,
    private val state: ModalBottomSheetState,
) {
    @Composable
    fun RowScope.renderTopBarIcon() {
        IconButton(
            onClick = { launchShowSheet(holder, state) },
            content = ConfirmAddOrEditOptionSingletons.closeIconContent,
        )
    }

    companion object {
        fun launchShowSheet(
            holder: CoroutineScope,
            state: ModalBottomSheetState,
        ) {
            // Returns at once; the hide animation runs in the launched coroutine, and cancelling
            // the scope stops it.
            holder.launch { state.hide() }
        }
    }
}
