/*
 * Holds 43 composable lambdas as properties of a Kotlin object. Each is created once, when the
 * object is first accessed, and every later read returns the same reference. Each property only
 * forwards the `instance` of a separate holder class. The properties come in two types: content
 * run inside a Column's ColumnScope, and content that takes no receiver. Callers pick a property
 * by the slot type they need to fill.
 */
package me.greenlight.ui.element

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

/**
 * Lambda functions generated for button composables.
 */
internal object ComposableSingletonsButtonKt {
    /**
     * Because this is a val on a singleton object, a composable passing it as a parameter gets an
     * identical reference on each recomposition, so Compose can treat that argument as unchanged.
     * The ColumnScope receiver means it can only be invoked where a ColumnScope exists, such as a
     * Column's content slot, where scope modifiers like weight are usable.
     */
    internal val lambda_1: @Composable ColumnScope.() -> Unit = ComposableSingletonsButtonKt1.instance
    internal val lambda_2: @Composable () -> Unit = ComposableSingletonsButtonKt12.instance
    internal val lambda_3: @Composable ColumnScope.() -> Unit = ComposableSingletonsButtonKt23.instance
    internal val lambda_4: @Composable () -> Unit = ComposableSingletonsButtonKt34.instance
    internal val lambda_5: @Composable ColumnScope.() -> Unit = ComposableSingletonsButtonKt39.instance
    internal val lambda_6: @Composable () -> Unit = ComposableSingletonsButtonKt40.instance
    internal val lambda_7: @Composable ColumnScope.() -> Unit = ComposableSingletonsButtonKt41.instance
    internal val lambda_8: @Composable () -> Unit = ComposableSingletonsButtonKt42.instance
    internal val lambda_9: @Composable ColumnScope.() -> Unit = ComposableSingletonsButtonKt43.instance
    /**
     * Holder class suffixes do not follow the property index (lambda_10 reads
     * ComposableSingletonsButtonKt2), so trace any change through each property's own initializer
     * rather than by counting.
     */
    internal val lambda_10: @Composable () -> Unit = ComposableSingletonsButtonKt2.instance
    internal val lambda_11: @Composable ColumnScope.() -> Unit = ComposableSingletonsButtonKt3.instance
    internal val lambda_12: @Composable () -> Unit = ComposableSingletonsButtonKt4.instance
    internal val lambda_13: @Composable ColumnScope.() -> Unit = ComposableSingletonsButtonKt5.instance
    internal val lambda_14: @Composable () -> Unit = ComposableSingletonsButtonKt6.instance
    internal val lambda_15: @Composable ColumnScope.() -> Unit = ComposableSingletonsButtonKt7.instance
    internal val lambda_16: @Composable () -> Unit = ComposableSingletonsButtonKt8.instance
    internal val lambda_17: @Composable ColumnScope.() -> Unit = ComposableSingletonsButtonKt9.instance
    internal val lambda_18: @Composable () -> Unit = ComposableSingletonsButtonKt10.instance
    internal val lambda_19: @Composable ColumnScope.() -> Unit = ComposableSingletonsButtonKt11.instance
    internal val lambda_20: @Composable () -> Unit = ComposableSingletonsButtonKt13.instance
    internal val lambda_21: @Composable ColumnScope.() -> Unit = ComposableSingletonsButtonKt14.instance
    internal val lambda_22: @Composable () -> Unit = ComposableSingletonsButtonKt15.instance
    internal val lambda_23: @Composable ColumnScope.() -> Unit = ComposableSingletonsButtonKt16.instance
    internal val lambda_24: @Composable () -> Unit = ComposableSingletonsButtonKt17.instance
    internal val lambda_25: @Composable ColumnScope.() -> Unit = ComposableSingletonsButtonKt18.instance
    internal val lambda_26: @Composable () -> Unit = ComposableSingletonsButtonKt19.instance
    internal val lambda_27: @Composable ColumnScope.() -> Unit = ComposableSingletonsButtonKt20.instance
    internal val lambda_28: @Composable () -> Unit = ComposableSingletonsButtonKt21.instance
    internal val lambda_29: @Composable ColumnScope.() -> Unit = ComposableSingletonsButtonKt22.instance
    internal val lambda_30: @Composable () -> Unit = ComposableSingletonsButtonKt24.instance
    internal val lambda_31: @Composable ColumnScope.() -> Unit = ComposableSingletonsButtonKt25.instance
    internal val lambda_32: @Composable () -> Unit = ComposableSingletonsButtonKt26.instance
    internal val lambda_33: @Composable ColumnScope.() -> Unit = ComposableSingletonsButtonKt27.instance
    internal val lambda_34: @Composable () -> Unit = ComposableSingletonsButtonKt28.instance
    internal val lambda_35: @Composable () -> Unit = ComposableSingletonsButtonKt29.instance
    internal val lambda_36: @Composable () -> Unit = ComposableSingletonsButtonKt30.instance
    internal val lambda_37: @Composable () -> Unit = ComposableSingletonsButtonKt31.instance
    internal val lambda_38: @Composable () -> Unit = ComposableSingletonsButtonKt32.instance
    internal val lambda_39: @Composable () -> Unit = ComposableSingletonsButtonKt33.instance
    internal val lambda_40: @Composable () -> Unit = ComposableSingletonsButtonKt35.instance
    internal val lambda_41: @Composable () -> Unit = ComposableSingletonsButtonKt36.instance
    internal val lambda_42: @Composable () -> Unit = ComposableSingletonsButtonKt37.instance
    /**
     * The final property goes back to a ColumnScope receiver, so it cannot go into a receiver-less
     * slot without changing its declared type.
     */
    internal val lambda_43: @Composable ColumnScope.() -> Unit = ComposableSingletonsButtonKt38.instance
}
