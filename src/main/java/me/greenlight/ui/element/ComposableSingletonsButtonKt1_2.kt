/*
 * Holds one shared lambda with no parameters whose body is empty.
 */
package me.greenlight.ui.element

internal object ComposableSingletonsButtonKt1_2 {
    val lambda_2 = {
    }
}
