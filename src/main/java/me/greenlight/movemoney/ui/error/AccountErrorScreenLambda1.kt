/*
 * Reusable composable Box content that draws the small ErrorCircle icon, invoked with a BoxScope
 * receiver.
 */
package me.greenlight.movemoney.ui.error

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import me.greenlight.ui.element.Icon

internal val AccountErrorScreenLambda1: @Composable BoxScope.() -> Unit = {
    Icon.ErrorCircle.Sm()
}
