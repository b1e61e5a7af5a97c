/*
 * Reads navigation arguments from a back stack entry, and passes one-time results back to the
 * previous screen through its SavedStateHandle.
 */
package me.greenlight.partner.ui.navigation

import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController

/**
 * The !! fails only when the entry has no arguments bundle; a missing key yields the Bundle
 * default of 0.
 */
fun NavBackStackEntry.requireArgument(key: String): Int =
    arguments?.getInt(key)!!

fun <T> NavBackStackEntry.requireArgument(key: String, clazz: Class<T>): T =
    (arguments?.getSerializable(key) as T)

fun NavBackStackEntry.requireStringArgument(key: String): String =
    arguments?.getString(key)!!

/**
 * Removes the value after reading it, so a second call returns null; it pairs with
 * saveResultInPreviousScreen.
 */
fun <T> NavBackStackEntry.getOneTimeArgument(key: String): T? =
    savedStateHandle.get<T?>(key)?.also { savedStateHandle.remove<T?>(key) }

fun NavController.saveResultInPreviousScreen(key: String, value: Any) {
    val previousBackStackEntry = this.previousBackStackEntry
    // If there is no back stack, we do nothing.
    if (previousBackStackEntry != null) {
        val savedStateHandle = previousBackStackEntry.savedStateHandle
        savedStateHandle[key] = value
    }
}
