package me.greenlight.ui.pattern

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp
import me.greenlight.ui.element.Caption
import me.greenlight.ui.element.Element
import me.greenlight.ui.element.Title4
import me.greenlight.ui.element.Title5
import me.greenlight.ui.token.GLUiTheme

/** How much of [limit] that [value] fills, from 0 to 1 (0 when there is no limit). */
private fun progress(value: Float, limit: Float) = if (limit <= 0f) 0f else (value / limit).coerceIn(0f, 1f)

/** A named bar: label and detail above a track filled as far as value goes towards limit. */
@Composable
fun Pattern.Graphics.HorizontalNamedProgress(label: String, labelDetail: String, value: Float, limit: Float, modifier: Modifier = Modifier) =
    Column(modifier) {
        Row(Modifier.fillMaxWidth()) {
            Element.Text.Title5(label, Modifier.weight(1f))
            Element.Text.Caption(labelDetail)
        }
        Box(Modifier.padding(top = GLUiTheme.spacing.xs).fillMaxWidth().height(8.dp).clip(RoundedCornerShape(4.dp)).background(GLUiTheme.colors.line)) {
            Box(Modifier.fillMaxWidth(progress(value, limit)).fillMaxHeight().background(GLUiTheme.colors.primary))
        }
    }

/** A named ring: label over it, the arc filled as far as value goes towards limit, the caption and the label under it. */
@Composable
fun Pattern.Graphics.CircularNamedProgress(labelOver: String, caption: String, labelUnder: String, value: Float, limit: Float, modifier: Modifier = Modifier) {
    val track = GLUiTheme.colors.line
    val fill = GLUiTheme.colors.primary
    Column(modifier, horizontalAlignment = Alignment.CenterHorizontally) {
        Element.Text.Title5(labelOver)
        Box(Modifier.size(96.dp).padding(GLUiTheme.spacing.xs), contentAlignment = Alignment.Center) {
            Canvas(Modifier.size(88.dp)) {
                drawArc(track, 0f, 360f, false, style = Stroke(8.dp.toPx()))
                drawArc(fill, -90f, 360f * progress(value, limit), false, style = Stroke(8.dp.toPx()))
            }
            Element.Text.Title4(labelUnder)
        }
        Element.Text.Caption(caption)
    }
}
