package me.greenlight.movemoney.v2.addmoney

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import me.greenlight.ui.token.GLUiTheme

// Loading skeleton filling the screen with horizontal theme spacing.
internal val addMoneyLoadingSkeletonPreview: @Composable () -> Unit = {
  AddMoneyLoadingSkeleton(
    modifier = Modifier
      .fillMaxSize()
      .padding(
        start = GLUiTheme.spacing.md,
        end = GLUiTheme.spacing.md,
      ),
  )
}
