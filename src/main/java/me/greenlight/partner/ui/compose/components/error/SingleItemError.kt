/*
 * Shows a centered error block: a title, a subtitle, and a full-width text button whose click runs
 * onRefresh. All three texts are string resource ids that default to the partner SDK's error
 * strings and are resolved while composing.
 */
package me.greenlight.partner.ui.compose.components.error

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview

import me.greenlight.partner.R
import me.greenlight.ui.element.Element
import me.greenlight.ui.element.Full
import me.greenlight.ui.element.Md
import me.greenlight.ui.element.Title4
import me.greenlight.ui.element.Body2
import me.greenlight.ui.element.Xl
import me.greenlight.ui.element.Xxs
import me.greenlight.ui.token.GLUiTheme

/**
 * Preview with every default string and a no-op refresh callback, wrapped in GLUiTheme so the
 * element styles resolve.
 */
@Preview(showBackground = true)
@Composable
private fun LearnCardErrorPreview() {
    GLUiTheme {
        SingleItemError(
            {}

        )
    }
}

/**
 * Callers replace copy by passing other resource ids, not literal strings.
 */
@Composable
fun SingleItemError(
    onRefresh: () -> Unit,
    modifier: Modifier = Modifier,
    @StringRes title: Int = R.string.partner_sdk_single_item_error_title,
    @StringRes subtitle: Int = R.string.partner_sdk_single_item_error_subtitle,
    @StringRes action: Int = R.string.partner_sdk_generic_error_action,
) {

    // fillMaxWidth is added after the caller's modifier, so the block always spans the full width
    // it is given.
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = modifier.fillMaxWidth()
    ) {

        Element.Space.Vertical.Xl()

        Element.Text.Title4(stringResource(title))

        Element.Space.Vertical.Xxs()

        Element.Text.Body2(stringResource(subtitle))

        // Tapping the button only forwards to onRefresh and holds no retry state of its own.
        Element.Button.Text.Full(
            stringResource(action),
            onRefresh
        )

        Element.Space.Vertical.Md()

    }
}
