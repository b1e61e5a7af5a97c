/*
 * Holds fourteen composable lambdas as stored values, so preview composables can hand the same
 * content instance to containers such as ColorPreviewTable.Horizontal or Surface. Each body makes
 * one call to another composable, and lambda3, lambda5 and lambda7 pass their ColumnScope receiver
 * along as an argument.
 */
package me.greenlight.ui.component

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

object ComposableSingletonsQuickAction{
/**
 * Unlike the other ColumnScope lambdas, this one calls invoke inside with(QuickActionLambda1) and
 * passes no scope argument.
 */
internal val lambda1: @Composable ColumnScope.() -> Unit = { with(QuickActionLambda1) { invoke() } }

internal val lambda2: @Composable () -> Unit = { ComposableSingletonsQuickAction7() }

internal val lambda3: @Composable ColumnScope.() -> Unit = { ComposableSingletonsQuickAction8(this) }

internal val lambda4: @Composable () -> Unit = { ComposableSingletonsQuickAction9() }

internal val lambda5: @Composable ColumnScope.() -> Unit = { QuickActionLambda10(this) }

internal val lambda6: @Composable () -> Unit = { QuickActionLambda11() }

internal val lambda7: @Composable ColumnScope.() -> Unit = { QuickActionLambda12(this) }

internal val lambda8: @Composable () -> Unit = { QuickActionLambda13() }

internal val lambda9: @Composable () -> Unit = { `ComposableSingletons$QuickActionKt$14`() }

internal val lambda10: @Composable () -> Unit = { `ComposableSingletons$QuickActionKt$2`() }

internal val lambda11: @Composable () -> Unit = { `ComposableSingletons$QuickActionKt$3`() }

internal val lambda12: @Composable () -> Unit = { `ComposableSingletons$QuickActionKt$4`() }

/**
 * ComposableSingletonsQuickAction6 wraps this lambda in a Surface, so changing it changes that
 * preview too.
 */
internal val lambda13: @Composable () -> Unit = { ComposableSingletonsQuickAction5() }

internal val lambda14: @Composable () -> Unit = { ComposableSingletonsQuickAction6() }
}
