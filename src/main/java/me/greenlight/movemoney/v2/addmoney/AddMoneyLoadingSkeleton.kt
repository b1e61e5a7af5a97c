package me.greenlight.movemoney.v2.addmoney

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import me.greenlight.movemoney.ui.LoadingSkeleton

/** The add-money screen's loading state: the move-money flows' shared skeleton. */
@Composable
internal fun AddMoneyLoadingSkeleton(modifier: Modifier = Modifier) = LoadingSkeleton(modifier)
