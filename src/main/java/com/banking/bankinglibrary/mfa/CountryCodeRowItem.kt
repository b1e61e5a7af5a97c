/*
 * Renders one row of the country picker list, showing the flag icon, name and dial code of the
 * country found by index in the fixed list. Clicking a row writes that country's code into the
 * shared selection state, which recomposes whatever reads it. It then hides the sheet through the
 * caller's scope.
 */
package com.banking.bankinglibrary.mfa

import androidx.compose.foundation.clickable
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ListItem
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import com.banking.bankinglibrary.utils.CountryUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@ExperimentalMaterialApi
internal class CountryCodeRowItem(
    private val items: List<CountryUtils.Country>,
    private val selectedCountryCode: MutableState<String>,
    private val scope: CoroutineScope,
    private val sheetState: ModalBottomSheetState
) {
    @ExperimentalMaterialApi
    @Composable
    fun LazyItemScope.renderItem(index: Int) {
        val item = items[index]
        // The selection is stored before hiding starts, so readers see the new code even if the
        // hide coroutine is cancelled.
        ListItem(modifier = Modifier
            .clickable(
                onClick = {
                    selectedCountryCode.value = item.code
                    scope.launch { sheetState.hide() }
                }),
            icon = {
                CountryFlagIcon(item).renderFlagIcon()
            },
            text = {
                CountryNameLabel(item)
            },
            trailing = {
                CountryDialCodeLabel(item)
            }
        )
    }
}
