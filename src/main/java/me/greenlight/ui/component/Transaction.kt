/*
 * Declares Compose previews for the transaction component, grouped under Transaction. Each light
 * preview opens GLUiTheme with an empty body. The dark preview reuses TransactionPreview.
 */
package me.greenlight.ui.component

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import me.greenlight.ui.GLUiThemeDark
import me.greenlight.ui.token.GLUiTheme

@Preview
@Composable
private fun TransactionDarkPreview() {
    // Wrapping TransactionPreview in GLUiThemeDark shows that same content under the dark theme.
    GLUiThemeDark { TransactionPreview() }
}

@Preview(group = "Transaction", showBackground = true)
@Composable
fun TransactionPreview() {
    GLUiTheme { }
}

@Preview(group = "Transaction", showBackground = true)
@Composable
fun TransactionNoDescriptionPreview() {
    GLUiTheme { }
}

@Preview(group = "Transaction", showBackground = true)
@Composable
fun TransactionNoBadgePreview() {
    GLUiTheme { }
}

@Preview(group = "Transaction", showBackground = true)
@Composable
fun TransactionDeclinedPreview() {
    GLUiTheme { }
}

@Preview(group = "Transaction", showBackground = true)
@Composable
fun TransactionNoBadgeDeclinedPreview() {
    GLUiTheme { }
}
