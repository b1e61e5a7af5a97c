/*
 * Holds composable lambdas for the error components, each created once when the object is first
 * used, so callers reuse one instance instead of allocating a new one on every composition. Some
 * properties wrap blocks in composableLambdaInstance under fixed keys. Others are plain composable
 * lambdas that render the Component.Error variants Connection, Generic, General and Card with
 * fixed sample text and no-op click handlers.
 */
package me.greenlight.ui.component

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import me.greenlight.ui.token.GLUiTheme

internal object ComposableSingletonsErrorKt {
    /**
     * The cast gives the lambda's calling shape: a BoxScope receiver, then the Composer and an Int
     * of change flags passed in by the Compose runtime. Each key must stay distinct from the
     * others so the runtime can tell the instances apart.
     */
    val `lambda1` = composableLambdaInstance(
        key = -629268665,
        block = ComposableSingletonsErrorKt1,
        tracked = false,
    ) as Function3<BoxScope, Composer, Int, Unit>

    val `lambda2` = composableLambdaInstance(
        key = 508996207,
        block = ComposableSingletonsErrorKt3,
        tracked = false,
    ) as Function3<BoxScope, Composer, Int, Unit>

    /**
     * Function2 has no scope receiver, so this block takes only the Composer and the change flags.
     */
    val `lambda3` = composableLambdaInstance(
        key = 1998710132,
        block = ComposableSingletonsErrorKt4,
        tracked = false,
    ) as Function2<Composer, Int, Unit>

    val `lambda4`: @Composable () -> Unit = {
        Component.Error.Connection(
            { },
            { },
            title = "Something went Wrong",
            description = "We can't find your Internet connection",
        )
    }

    /**
     * Passes the title, description and a single primary button by name, padded by the theme's md
     * and xxl spacing tokens.
     */
    val `lambda5`: @Composable () -> Unit = {
        Component.Error.Generic(
            title = "Something went wrong",
            primaryButtonTitle = "Okay",
            onPrimaryButtonClicked = { },
            modifier = Modifier.padding(
                horizontal = GLUiTheme.spacing.md,
                vertical = GLUiTheme.spacing.xxl
            ),
            description = "There's a problem with your request. Please try again"
        )
    }

    /**
     * Uses the same padding as lambda5 but passes only two positional callbacks, so every other
     * Generic parameter keeps its default.
     */
    val `lambda6`: @Composable () -> Unit = {
        Component.Error.Generic(
            { },
            { },
            modifier = Modifier.padding(
                horizontal = GLUiTheme.spacing.md,
                vertical = GLUiTheme.spacing.xxl
            )
        )
    }

    val `lambda7`: @Composable () -> Unit = {
        Component.Error.General(
            { },
            { },
            { }
        )
    }

    /**
     * description is passed as null explicitly, so this instance covers Card with no description.
     */
    val `lambda8`: @Composable () -> Unit = {
        Component.Error.Card(
            title = "Something went wrong",
            action = "Retry",
            onActionClicked = { },
            description = null
        )
    }

    /**
     * The ColumnScope receiver means this block runs inside a Column.
     */
    val `lambda9` = composableLambdaInstance(
        key = 2034560590,
        block = ComposableSingletonsErrorKt10,
        tracked = false,
    ) as Function3<ColumnScope, Composer, Int, Unit>

    val `lambda10` = composableLambdaInstance(
        key = -1444350139,
        block = ComposableSingletonsErrorKt2,
        tracked = false,
    ) as Function2<Composer, Int, Unit>
}
