/*
 * Builds fixed sample renderings of the action sheet as composable lambdas, held in one object so
 * each is created once and reused. Two of them draw ActionSheet directly with the same four items.
 * The third wires a button to a remembered flag that drives ActionSheet.BottomSheet.
 */
package me.greenlight.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import me.greenlight.ui.element.Element
import me.greenlight.ui.element.Full
import me.greenlight.ui.element.Icon

// Composable lambda singletons used by ActionSheet.kt
@Suppress("UNCHECKED_CAST")
internal object `ComposableSingletons$ActionSheetKt` {
	/**
	 * Each composableLambdaInstance call gets its own key and false for tracking. The trailing
	 * lambda here is empty, so any callback ActionSheet makes through it has no effect.
	 */
	val `lambda-1`: (Composer, Int) -> Unit = composableLambdaInstance(-801632872, false, @Composable {
		ActionSheet(listOf(
			ActionSheet.Item(Icon.MoneyStack, text = "Add money"),
			ActionSheet.Item(Icon.Bank, text = "Transfer to linked account"),
			ActionSheet.Item(Icon.MoveMoney, text = "Move money"),
			ActionSheet.Item(Icon.Clock, text = "View transaction history"),
		)) {
		}
	}) as (Composer, Int) -> Unit

	val `lambda-2`: (Composer, Int) -> Unit = composableLambdaInstance(416924358, false, @Composable {
		// remember keeps the flag across recompositions; without it, each recomposition would
		// reset it to false and the sheet could not stay open.
		var showActionsSheet by remember { mutableStateOf(false) }
		Box(modifier = Modifier.fillMaxSize()) {
			Element.Button.Primary.Full(
				text = "Show",
				onClick = { showActionsSheet = true },
				modifier = Modifier.align(Alignment.Center)
			)
			// Both confirm and dismiss clear the flag, so the sheet is hidden whichever way it
			// closes and the button can open it again.
			ActionSheet.BottomSheet(
				visible = showActionsSheet,
				items = listOf(
					ActionSheet.Item(Icon.MoneyStack, text = "Add money"),
					ActionSheet.Item(Icon.Bank, text = "Transfer to linked account"),
					ActionSheet.Item(Icon.MoveMoney, text = "Move money"),
					ActionSheet.Item(Icon.Clock, text = "View transaction history"),
				),
				confirm = { showActionsSheet = false },
				dismiss = { showActionsSheet = false }
			)
		}
	}) as (Composer, Int) -> Unit

	/**
	 * Same four items and empty callback as lambda-1, under a different key.
	 */
	val `lambda-3`: (Composer, Int) -> Unit = composableLambdaInstance(1639583782, false, @Composable {
		ActionSheet(listOf(
			ActionSheet.Item(Icon.MoneyStack, text = "Add money"),
			ActionSheet.Item(Icon.Bank, text = "Transfer to linked account"),
			ActionSheet.Item(Icon.MoveMoney, text = "Move money"),
			ActionSheet.Item(Icon.Clock, text = "View transaction history"),
		)) {
		}
	}) as (Composer, Int) -> Unit
}
