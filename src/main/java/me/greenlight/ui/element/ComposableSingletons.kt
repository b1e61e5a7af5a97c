/*
 * Holds fixed composable lambdas that draw sample content: two shimmer placeholder shapes and two
 * columns that run through each text style in Element.Text, once plain and once struck through.
 * Each lambda is a val on a nested object, so it is built once and then reused rather than
 * recreated on each call. The lambdas share no state.
 */
package me.greenlight.ui.element

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp

object ComposableSingletons {

    object ShimmerKt {
        /**
         * Padding comes before size, so the 64dp circle sits inside a 96dp footprint (64 + 2 ×
         * 16). Clip comes before shimmer, so the shimmer stays inside the circle.
         */
        internal val lambda1: @Composable () -> Unit = { Spacer(Modifier.padding(16.dp).size(64.dp).clip(CircleShape).shimmer()) }
        /**
         * With fillMaxWidth and aspectRatio(3f), the height is a third of the width, so a
         * 300dp-wide slot gives a 100dp-tall rounded bar.
         */
        internal val lambda2: @Composable () -> Unit = { Spacer(Modifier.clip(RoundedCornerShape(8.dp)).fillMaxWidth().aspectRatio(3f).shimmer()) }
    }

    object TextKt {
        internal val lambda1: @Composable () -> Unit = {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The with block brings the style functions into scope, and the Column stacks
                // their output top to bottom, aligned to the start edge.
                with(Element.Text) {
                    Display1("Display1")
                    Display2("Display2")
                    Display3("Display3")
                    Title1("Title1")
                    Title2("Title2")
                    Title3("Title3")
                    Title4("Title4")
                    Title5("Title5")
                    Body1("Body1")
                    // The trailing click lambda is empty, so tapping this sample has no effect.
                    ClickableBody1("Body1 with a link", "link") {}
                    ClickableBody2("Body2 with a link", "link") {}
                    Body2("Body2")
                    Description("Description")
                    Caption("Caption")
                }
            }
        }
        /**
         * Holds the same sequence as lambda1, with LineThrough passed to every call so both
         * versions can be compared line by line.
         */
        internal val lambda2: @Composable () -> Unit = {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                with(Element.Text) {
                    Display1("Display1", textDecoration = TextDecoration.LineThrough)
                    Display2("Display2", textDecoration = TextDecoration.LineThrough)
                    Display3("Display3", textDecoration = TextDecoration.LineThrough)
                    Title1("Title1", textDecoration = TextDecoration.LineThrough)
                    Title2("Title2", textDecoration = TextDecoration.LineThrough)
                    Title3("Title3", textDecoration = TextDecoration.LineThrough)
                    Title4("Title4", textDecoration = TextDecoration.LineThrough)
                    Title5("Title5", textDecoration = TextDecoration.LineThrough)
                    Body1("Body1", textDecoration = TextDecoration.LineThrough)
                    // Passing textDecoration by name lets the empty click lambda stay the trailing
                    // argument.
                    ClickableBody1("Body1 with a link", "link", textDecoration = TextDecoration.LineThrough) {}
                    ClickableBody2("Body2 with a link", "link", textDecoration = TextDecoration.LineThrough) {}
                    Body2("Body2", textDecoration = TextDecoration.LineThrough)
                    Description("Description", textDecoration = TextDecoration.LineThrough)
                    Caption("Caption", textDecoration = TextDecoration.LineThrough)
                }
            }
        }
    }
}
