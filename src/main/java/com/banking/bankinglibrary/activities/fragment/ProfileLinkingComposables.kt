/*
 * Supplies button content for the personal profile link confirmation strings. The summary and home
 * labels use the shared button content colour, while the outlined home label uses a colour built
 * by ColorBuilder and the Material button text style. Each getter returns a lambda that is stored
 * once in the object. Labels are resolved with stringResource during composition, so they follow
 * the current configuration.
 */
package com.banking.bankinglibrary.activities.fragment

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow

import com.banking.bankinglibrary.R

import unnamed.AppColorScheme
import unnamed.ColorBuilder
import unnamed.buttonContentColor
import unnamed.toColor

object ProfileLinkingComposables {

    fun getSummaryButtonLambda(): @Composable() (RowScope.() -> Unit) {
        return summaryButtonLambda
    }

    fun getHomeButtonLambda(): @Composable() (RowScope.() -> Unit) {
        return homeButtonLambda
    }

    fun getOutlinedHomeButtonLambda(): @Composable() (RowScope.() -> Unit) {
        return outlinedHomeButtonLambda
    }

    /**
     * Both filled-button labels are limited to one line and end in an ellipsis when they are too
     * long for the button.
     */
    private val summaryButtonLambda: @Composable() (RowScope.() -> Unit) =
        {
            Text(
                text = stringResource(id = R.string.personal_profile_link_confirmation_unified_accounts_summary_btn_title),
                color = buttonContentColor(),
                fontSize = AppColorScheme.buttonFontSize(),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }

    private val homeButtonLambda: @Composable() (RowScope.() -> Unit) =
        {
            Text(
                text = stringResource(id = R.string.personal_profile_link_confirmation_home_btn_title),
                color = buttonContentColor(),
                fontSize = AppColorScheme.buttonFontSize(),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
                )
        }


    /**
     * Unlike the other two, this label sets no line limit or overflow, so a long label can wrap.
     * Its colour comes from a default ColorBuilder build on each composition.
     */
    private val outlinedHomeButtonLambda: @Composable() (RowScope.() -> Unit) =
        {
            Text(
                text = stringResource(id = R.string.personal_profile_link_confirmation_home_btn_title),
                color = toColor(ColorBuilder().build()),
                fontSize = AppColorScheme.buttonFontSize(),
                style = MaterialTheme.typography.button)
        }

}
