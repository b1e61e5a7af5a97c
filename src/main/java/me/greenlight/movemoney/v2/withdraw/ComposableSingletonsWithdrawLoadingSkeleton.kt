package me.greenlight.movemoney.v2.withdraw

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Composable lambdas for the withdraw loading skeleton, created once and shared.
 */
internal object `ComposableSingletons$WithdrawLoadingSkeletonKt` {
  /**
   * Skeleton that fills all available space; kept in one shared field rather than rebuilt per use.
   */
  @JvmField
  var lambda_1: @Composable () -> Unit = {
    WithdrawLoadingSkeleton(Modifier.fillMaxSize())
  }

  internal fun getLambda_1(): @Composable () -> Unit = lambda_1
}
