/*
 * Renders text in the theme's typography styles. Every plain variant passes its style to
 * StyledText, and the two clickable variants pass theirs to LinkText. Both helpers merge the style
 * with LocalContentColor, so text takes the colour set by the enclosing Surface or card rather
 * than any colour in the style. LinkText builds an annotated string whose trailing link part
 * carries a tag, and only taps that land on tagged characters reach onClick.
 */
package me.greenlight.ui.element

import androidx.compose.foundation.text.BasicText
import androidx.compose.foundation.text.ClickableText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import me.greenlight.ui.token.GLUiTheme

/**
 * Draws text in the given theme style and the current content colour. lineLimit caps the lines
 * shown; overflow says how cut text ends.
 */
@Composable
private fun StyledText(
    text: String,
    style: TextStyle,
    modifier: Modifier,
    lineLimit: Int,
    overflow: TextOverflow,
    textAlign: TextAlign,
    textDecoration: TextDecoration?,
) {
    // merge replaces the style's colour with the content colour and its alignment with textAlign,
    // while a null textDecoration leaves the style's own decoration in place. maxLines of
    // Int.MAX_VALUE means no cap; with lineLimit 2 and TextOverflow.Ellipsis, a long text shows
    // two lines ending in an ellipsis.
    BasicText(
        text = text,
        modifier = modifier,
        style = style.merge(
            color = LocalContentColor.current,
            textAlign = textAlign,
            textDecoration = textDecoration,
        ),
        overflow = overflow,
        maxLines = lineLimit,
    )
}

/**
 * The public variants differ only in the typography token they pass; by default they show every
 * line, clipped and aligned to the start.
 */
@Composable
fun Element.Text.Display1(text: String, modifier: Modifier = Modifier, lineLimit: Int = Int.MAX_VALUE, overflow: TextOverflow = TextOverflow.Clip, textAlign: TextAlign = TextAlign.Start, textDecoration: TextDecoration? = null) =
    StyledText(text, GLUiTheme.typography.display1, modifier, lineLimit, overflow, textAlign, textDecoration)

@Composable
fun Element.Text.Display2(text: String, modifier: Modifier = Modifier, lineLimit: Int = Int.MAX_VALUE, overflow: TextOverflow = TextOverflow.Clip, textAlign: TextAlign = TextAlign.Start, textDecoration: TextDecoration? = null) =
    StyledText(text, GLUiTheme.typography.display2, modifier, lineLimit, overflow, textAlign, textDecoration)

// The JVM names of Display3, Title4 and Body2 are the ones the Java callers link against.
@JvmName("Display3_T1vzOrU")
@Composable
fun Element.Text.Display3(text: String, modifier: Modifier = Modifier, lineLimit: Int = Int.MAX_VALUE, overflow: TextOverflow = TextOverflow.Clip, textAlign: TextAlign = TextAlign.Start, textDecoration: TextDecoration? = null) =
    StyledText(text, GLUiTheme.typography.display3, modifier, lineLimit, overflow, textAlign, textDecoration)

@Composable
fun Element.Text.Title1(text: String, modifier: Modifier = Modifier, lineLimit: Int = Int.MAX_VALUE, overflow: TextOverflow = TextOverflow.Clip, textAlign: TextAlign = TextAlign.Start, textDecoration: TextDecoration? = null) =
    StyledText(text, GLUiTheme.typography.title1, modifier, lineLimit, overflow, textAlign, textDecoration)

@Composable
fun Element.Text.Title2(text: String, modifier: Modifier = Modifier, lineLimit: Int = Int.MAX_VALUE, overflow: TextOverflow = TextOverflow.Clip, textAlign: TextAlign = TextAlign.Start, textDecoration: TextDecoration? = null) =
    StyledText(text, GLUiTheme.typography.title2, modifier, lineLimit, overflow, textAlign, textDecoration)

@Composable
fun Element.Text.Title3(text: String, modifier: Modifier = Modifier, lineLimit: Int = Int.MAX_VALUE, overflow: TextOverflow = TextOverflow.Clip, textAlign: TextAlign = TextAlign.Start, textDecoration: TextDecoration? = null) =
    StyledText(text, GLUiTheme.typography.title3, modifier, lineLimit, overflow, textAlign, textDecoration)

@JvmName("Title4_T1vzOrU")
@Composable
fun Element.Text.Title4(text: String, modifier: Modifier = Modifier, lineLimit: Int = Int.MAX_VALUE, overflow: TextOverflow = TextOverflow.Clip, textAlign: TextAlign = TextAlign.Start, textDecoration: TextDecoration? = null) =
    StyledText(text, GLUiTheme.typography.title4, modifier, lineLimit, overflow, textAlign, textDecoration)

@Composable
fun Element.Text.Title5(text: String, modifier: Modifier = Modifier, lineLimit: Int = Int.MAX_VALUE, overflow: TextOverflow = TextOverflow.Clip, textAlign: TextAlign = TextAlign.Start, textDecoration: TextDecoration? = null) =
    StyledText(text, GLUiTheme.typography.title5, modifier, lineLimit, overflow, textAlign, textDecoration)

@Composable
fun Element.Text.Body1(text: String, modifier: Modifier = Modifier, lineLimit: Int = Int.MAX_VALUE, overflow: TextOverflow = TextOverflow.Clip, textAlign: TextAlign = TextAlign.Start, textDecoration: TextDecoration? = null) =
    StyledText(text, GLUiTheme.typography.body1, modifier, lineLimit, overflow, textAlign, textDecoration)

@JvmName("Body2_T1vzOrU")
@Composable
fun Element.Text.Body2(text: String, modifier: Modifier = Modifier, lineLimit: Int = Int.MAX_VALUE, overflow: TextOverflow = TextOverflow.Clip, textAlign: TextAlign = TextAlign.Start, textDecoration: TextDecoration? = null) =
    StyledText(text, GLUiTheme.typography.body2, modifier, lineLimit, overflow, textAlign, textDecoration)

@Composable
fun Element.Text.Description(text: String, modifier: Modifier = Modifier, lineLimit: Int = Int.MAX_VALUE, overflow: TextOverflow = TextOverflow.Clip, textAlign: TextAlign = TextAlign.Start, textDecoration: TextDecoration? = null) =
    StyledText(text, GLUiTheme.typography.description, modifier, lineLimit, overflow, textAlign, textDecoration)

@Composable
fun Element.Text.Caption(text: String, modifier: Modifier = Modifier, lineLimit: Int = Int.MAX_VALUE, overflow: TextOverflow = TextOverflow.Clip, textAlign: TextAlign = TextAlign.Start, textDecoration: TextDecoration? = null) =
    StyledText(text, GLUiTheme.typography.caption, modifier, lineLimit, overflow, textAlign, textDecoration)

/**
 * Text followed by a link; onClick runs when the link part is tapped, not the leading text.
 */
@Composable
private fun LinkText(
    text: String,
    link: String,
    style: TextStyle,
    modifier: Modifier,
    textDecoration: TextDecoration?,
    onClick: () -> Unit,
) {
    // Read once here, so the link is drawn in the theme's tertiary colour whatever the content
    // colour is.
    val linkColor = GLUiTheme.colors.tertiary
    val annotated = buildAnnotatedString {
        // One space separates the text from the link, so the link starts at offset text.length +
        // 1.
        append(text)
        append(" ")
        // The annotation is pushed before the styled span and popped after it, so it covers
        // exactly the link characters. For text "Read the" and link "terms", the string is "Read
        // the terms" and the annotation runs from offset 9 up to 14.
        pushStringAnnotation(LINK_TAG, link)
        withStyle(SpanStyle(color = linkColor, textDecoration = TextDecoration.Underline)) { append(link) }
        pop()
    }
    // ClickableText hands onClick the character offset under the tap. Taps on the leading text or
    // the space find no annotation and are ignored, while offset 10 in the example above calls
    // onClick.
    @Suppress("DEPRECATION")
    ClickableText(
        text = annotated,
        modifier = modifier,
        style = style.merge(color = LocalContentColor.current, textDecoration = textDecoration),
        onClick = { offset ->
            if (annotated.getStringAnnotations(LINK_TAG, offset, offset).isNotEmpty()) onClick()
        },
    )
}

/**
 * Pushed and queried under this same tag; the annotation's value, the link text, is not read by
 * the click handler.
 */
private const val LINK_TAG = "link"

/**
 * The link part takes the body style too, but with the tertiary colour and an underline that its
 * span sets over the caller's textDecoration.
 */
@Composable
fun Element.Text.ClickableBody1(text: String, link: String, modifier: Modifier = Modifier, textDecoration: TextDecoration? = null, onClick: () -> Unit) =
    LinkText(text, link, GLUiTheme.typography.body1, modifier, textDecoration, onClick)

@Composable
fun Element.Text.ClickableBody2(text: String, link: String, modifier: Modifier = Modifier, textDecoration: TextDecoration? = null, onClick: () -> Unit) =
    LinkText(text, link, GLUiTheme.typography.body2, modifier, textDecoration, onClick)
