/*
 * Renders two SDUiSendMoney models in a vertical list, padded by the theme's md spacing. Both
 * share the id sendMoney and the same balance title and placeholder text. Each uses one name for
 * both label and amountLabel, and the two models use different names. The imageUrl, amountTitle,
 * action2Text and action2Id arguments are null, and a trailing positional null follows them. The
 * object is internal so that SDUiSendMoneyLambda2 can place this content on a Surface.
 */
package me.greenlight.sdui.common.component

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import me.greenlight.sdui.component.standard.containers.VerticalList
import me.greenlight.ui.token.GLUiTheme

/**
 * Internal so that SDUiSendMoneyLambda2 can read instance from its own file.
 */
internal object SDUiSendMoneyLambda1 {
    /**
     * The final null is positional, so it only compiles while every named argument before it stays
     * in its declared order.
     */
    val instance: @Composable () -> Unit = {
        VerticalList(
            id = "preview",
            false,
            children = listOf(
                SDUiSendMoney(
                    id = "sendMoney",
                    label = "Jamie",
                    title = "$94.25 spending balance",
                    imageUrl = null,
                    amountLabel = "Jamie",
                    amountTitle = null,
                    amountPlaceholderText = "Send $",
                    action2Text = null,
                    action2Id = null,
                    null
                ),
                SDUiSendMoney(
                    id = "sendMoney",
                    label = "Alice",
                    title = "$94.25 spending balance",
                    imageUrl = null,
                    amountLabel = "Alice",
                    amountTitle = null,
                    amountPlaceholderText = "Send $",
                    action2Text = null,
                    action2Id = null,
                    null
                ),
            )
        ).Ui(
            modifier = Modifier.padding(GLUiTheme.spacing.md)
        )
    }
}
