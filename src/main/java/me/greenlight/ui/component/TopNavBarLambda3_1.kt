/*
 * Holds a shared, non-composable callback that does nothing, for empty event handlers.
 */
package me.greenlight.ui.component

internal object TopNavBarLambda3_1 {
    val instance: () -> Unit  = {  }
}
