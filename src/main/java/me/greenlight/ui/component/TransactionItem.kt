/*
 * Lays out one transaction row: a text column holding the title, the subtitle and a combined date
 * and status line, followed by an optional trailing composable. Transaction is called like a
 * function through its invoke operator.
 */
package me.greenlight.ui.component

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import me.greenlight.ui.element.Element
import me.greenlight.ui.element.Icon
import me.greenlight.ui.token.GLUiTheme
import androidx.compose.runtime.CompositionLocalProvider
import me.greenlight.ui.element.Body1
import me.greenlight.ui.element.Caption
import me.greenlight.ui.element.LocalContentColor

/**
 * A transaction row: title and subtitle, the date and the status ("Declined" …) under them, and
 * trailing content (a badge, a button) at the end.
 */
object Transaction {
    @Composable
    operator fun invoke(
        title: String,
        subtitle: String,
        date: String?,
        status: String?,
        trailing: (@Composable () -> Unit)? = null,
        modifier: Modifier = Modifier,
    ) {
        // Each row gets small vertical padding, and the trailing content is centred against the
        // text column.
        Row(modifier.fillMaxWidth().padding(vertical = GLUiTheme.spacing.sm), verticalAlignment = Alignment.CenterVertically) {
            // weight(1f) gives the text the spare width, so trailing content keeps its natural
            // size at the end of the row.
            Column(Modifier.weight(1f)) {
                Element.Text.Body1(title)
                Element.Text.Caption(subtitle)
                // Null parts are dropped before joining. "Today" and "Declined" give "Today •
                // Declined", "Today" alone gives "Today", and two nulls give an empty string.
                val line = listOfNotNull(date, status).joinToString(" • ")
                // An empty line is skipped, so no blank caption adds height to the row.
                if (line.isNotEmpty()) {
                    // Any non-null status switches the whole line, date included, to the negative
                    // colour. Without a status the caption keeps the surrounding content colour.
                    CompositionLocalProvider(LocalContentColor provides if (status != null) GLUiTheme.colors.onNegativeAsset else LocalContentColor.current) {
                        Element.Text.Caption(line)
                    }
                }
            }
            // Trailing content is optional. Without it, the text column spans the full row.
            trailing?.invoke()
        }
    }
}
