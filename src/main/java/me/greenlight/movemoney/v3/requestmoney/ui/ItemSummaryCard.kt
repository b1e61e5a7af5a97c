package me.greenlight.movemoney.v3.requestmoney.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import me.greenlight.movemoney.data.ImageDTO
import me.greenlight.movemoney.ui.AccountRow
import me.greenlight.ui.element.Body1
import me.greenlight.ui.element.Caption
import me.greenlight.ui.element.Element
import me.greenlight.ui.element.Elevated
import me.greenlight.ui.element.Xs

/** A chosen account under its [label]: image, title and description, and [errorLabel] under it. */
@Composable
fun ItemSummaryCard(
    modifier: Modifier,
    label: String,
    image: ImageDTO?,
    title: String,
    description: String?,
    errorLabel: String?,
) {
    Column(modifier) {
        Element.Text.Caption(label)
        Element.Space.Vertical.Xs()
        Element.Card.Elevated(Modifier.fillMaxWidth()) { AccountRow(image, title, description) }
        errorLabel?.let {
            Element.Space.Vertical.Xs()
            Element.Text.Caption(it)
        }
    }
}

/** An account slot not chosen yet: its [label] and [text] in its place. */
@Composable
fun ItemSummaryUnselectedCard(modifier: Modifier, label: String, text: String) {
    Column(modifier) {
        Element.Text.Caption(label)
        Element.Space.Vertical.Xs()
        Element.Card.Elevated(Modifier.fillMaxWidth()) { Element.Text.Body1(text) }
    }
}
