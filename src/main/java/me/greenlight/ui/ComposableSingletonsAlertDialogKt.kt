/*
 * Holds six fixed dialog samples as reusable composable lambdas. InfoContent, BaseContent and
 * NegativeContent each appear twice: once with the long supportingText and once with null. Every
 * callback is an empty lambda, so pressing a button in these samples changes nothing.
 */
package me.greenlight.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

// Composable lambda singletons used by AlertDialog.kt
@Suppress("UNCHECKED_CAST")
internal object `ComposableSingletons$AlertDialogKt` {
	/**
	 * InfoContent takes a single confirm label plus a dismiss callback, while the other two
	 * variants take a label and a callback for each button.
	 */
	val `lambda-1`: (Composer, Int) -> Unit = composableLambdaInstance(1610305492, false, @Composable {
		AlertDialog.InfoContent(
			title = "Info dialog",
			confirm = "Accept",
			dismiss = {},
			supportingText = "A dialog is a type of modal window that appears in front of app content to provide critical information, or prompt for a decision to be made."
		)
	}) as (Composer, Int) -> Unit

	/**
	 * Passing null for supportingText gives the variant with no body text; it is otherwise the
	 * same as lambda-1.
	 */
	val `lambda-2`: (Composer, Int) -> Unit = composableLambdaInstance(241581257, false, @Composable {
		AlertDialog.InfoContent(
			title = "Info dialog",
			confirm = "Accept",
			dismiss = {},
			supportingText = null
		)
	}) as (Composer, Int) -> Unit

	val `lambda-3`: (Composer, Int) -> Unit = composableLambdaInstance(259135927, false, @Composable {
		// BaseContent pairs each label with its own handler: negative with onNegative and positive
		// with onPositive.
		AlertDialog.BaseContent(
			title = "Base dialog title",
			negative = "Decline",
			onNegative = {},
			positive = "Accept",
			onPositive = {},
			supportingText = "A dialog is a type of modal window that appears in front of app content to provide critical information, or prompt for a decision to be made."
		)
	}) as (Composer, Int) -> Unit

	val `lambda-4`: (Composer, Int) -> Unit = composableLambdaInstance(430431174, false, @Composable {
		AlertDialog.BaseContent(
			title = "Base dialog title",
			negative = "Decline",
			onNegative = {},
			positive = "Accept",
			onPositive = {},
			supportingText = null
		)
	}) as (Composer, Int) -> Unit

	val `lambda-5`: (Composer, Int) -> Unit = composableLambdaInstance(1464170907, false, @Composable {
		// Here negative is labelled "Accept" and positive "Decline", the reverse of the labels
		// given to BaseContent above.
		AlertDialog.NegativeContent(
			title = "Negative dialog title",
			negative = "Accept",
			onNegative = {},
			positive = "Decline",
			onPositive = {},
			supportingText = "A dialog is a type of modal window that appears in front of app content to provide critical information, or prompt for a decision to be made."
		)
	}) as (Composer, Int) -> Unit

	val `lambda-6`: (Composer, Int) -> Unit = composableLambdaInstance(-670142878, false, @Composable {
		AlertDialog.NegativeContent(
			title = "Negative dialog title",
			negative = "Accept",
			onNegative = {},
			positive = "Decline",
			onPositive = {},
			supportingText = null
		)
	}) as (Composer, Int) -> Unit
}
