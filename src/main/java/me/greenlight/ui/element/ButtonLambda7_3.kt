/*
 * Stateless singleton implementing () -> Unit whose invoke does nothing.
 */
package me.greenlight.ui.element

internal object ButtonLambda7_3 : () -> Unit {
    override fun invoke() {}
}
