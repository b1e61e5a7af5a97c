package me.greenlight.movemoney.v3.transfer

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset

/**
 * Dp offset for error label needing to animate following the transfer amount.
 */
private class ErrorLabelOffset(private val amountOffsetX: Animatable<Float, AnimationVector1D>): (Density) -> IntOffset {
    /**
     * Treats the animated value as dp and rounds to whole pixels, e.g. 10 at density 2.0 gives x =
     * 20; y stays 0.
     */
    override fun invoke(density: Density): IntOffset = IntOffset((density.run { Dp(amountOffsetX.value).roundToPx() }), 0)
}
