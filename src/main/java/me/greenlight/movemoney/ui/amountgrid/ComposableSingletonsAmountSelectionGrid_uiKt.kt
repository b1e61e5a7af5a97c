/*
 * Sample content for the amount grid. Each inner lambda builds an AmountSelectorGrid from the five
 * fixed amounts plus one Custom entry, with a chosen selection and an empty callback. Each outer
 * lambda places its inner one inside a Surface tinted with the theme's screen surface colour.
 */
package me.greenlight.movemoney.ui.amountgrid

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import kotlinx.collections.immutable.persistentListOf
import java.math.BigDecimal
import me.greenlight.ui.token.GLUiTheme

/**
 * The zero Custom entry renders as "Other", and Five starts selected.
 */
internal val lambda_1: @Composable () -> Unit = @Composable {
        AmountSelectorGrid(
            persistentListOf(
                SelectableAmount.Five,
                SelectableAmount.Ten,
                SelectableAmount.Fifteen,
                SelectableAmount.Twenty,
                SelectableAmount.Fifty,
                SelectableAmount.Custom(BigDecimal.ZERO),
            ),
            SelectableAmount.Five,
           {},
        )}

internal val lambda_2: @Composable () -> Unit = @Composable {
        Surface(
            color = GLUiTheme.colors.screenSurface,
            content = lambda_1,
         )}
/**
 * A data class compares by value, so the separate Custom(25.55) selection equals the list's last
 * entry and shows as selected.
 */
internal val lambda_3: @Composable () -> Unit = @Composable {
        AmountSelectorGrid(
            persistentListOf(
                SelectableAmount.Five,
                SelectableAmount.Ten,
                SelectableAmount.Fifteen,
                SelectableAmount.Twenty,
                SelectableAmount.Fifty,
                SelectableAmount.Custom(BigDecimal("25.55")),
            ),
            SelectableAmount.Custom(BigDecimal("25.55")),
       { },
        )}

internal val lambda_4: @Composable () -> Unit = @Composable {
        Surface(
            color = GLUiTheme.colors.screenSurface,
            content = lambda_3,
         )
    }
