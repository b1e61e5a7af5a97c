/*
 * Maps a server-sent transaction row onto the design system's Transaction component; gson fills
 * the private fields from their serialized names, and the class only passes them on when drawn.
 */
package me.greenlight.sdui.common.component

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.google.gson.annotations.SerializedName
import me.greenlight.sdui.component.SDUiComponent
import me.greenlight.ui.component.Transaction
import me.greenlight.ui.element.Body1
import me.greenlight.ui.element.Element

/** A transaction row, its [amount] at the end. */
data class SDUiTransaction(
    override val id: String,
    @SerializedName("title") private val title: String,
    @SerializedName("subtitle") private val subtitle: String,
    @SerializedName("date") private val date: String?,
    @SerializedName("status") private val status: String?,
    @SerializedName("amount") private val amount: String?,
) : SDUiComponent() {
    /**
     * In amount?.let { { ... } } the outer braces are let's block and the inner ones the
     * composable lambda it returns, so a null amount gives a null trailing slot rather than an
     * empty text.
     */
    @Composable
    override fun Ui(modifier: Modifier) = Transaction(
        title = title,
        subtitle = subtitle,
        date = date,
        status = status,
        trailing = amount?.let { { Element.Text.Body1(it) } },
        modifier = modifier,
    )
}
