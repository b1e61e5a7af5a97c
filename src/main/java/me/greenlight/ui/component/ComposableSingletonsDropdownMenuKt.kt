/*
 * Holds four composable lambdas, each built once and kept in a field, that call Content on a
 * matching holder object; lambda_1 and lambda_3 run with a ColumnScope receiver, lambda_2 and
 * lambda_4 take none.
 */
package me.greenlight.ui.component

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

// Shared composable lambda instances used by the DropdownMenu previews.
internal object ComposableSingletonsDropdownMenuKt {
    /**
     * with(...) brings the holder into scope so Content() resolves on it while the ColumnScope
     * receiver of the lambda stays available.
     */
    val lambda_1: @Composable (ColumnScope.() -> Unit) = { with(ComposableSingletonsDropdownMenuKt1) { Content() } }
    val lambda_2: @Composable (() -> Unit) = { ComposableSingletonsDropdownMenuKt2.Content() }
    val lambda_3: @Composable (ColumnScope.() -> Unit) = { with(ComposableSingletonsDropdownMenuKt3) { Content() } }
    val lambda_4: @Composable (() -> Unit) = { ComposableSingletonsDropdownMenuKt4.Content() }
}
