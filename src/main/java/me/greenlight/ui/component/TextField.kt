/*
 * Builds text fields from two private parts. FieldFrame draws the label, an outlined box and a
 * helper or error line around any content. InputLine is a BasicTextField row with a placeholder
 * and optional icons. Basic, Secret, Clearable, Autocomplete and Date each put an InputLine inside
 * a FieldFrame. Code draws its own BasicTextField with one box per digit. The caller holds the
 * values, except Secret's show/hide toggle and Date's digits, which are remembered inside.
 */
package me.greenlight.ui.component

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.autofill.ContentType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.semantics.contentType
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import me.greenlight.ui.element.Body1
import me.greenlight.ui.element.Caption
import me.greenlight.ui.element.Element
import me.greenlight.ui.element.Icon
import me.greenlight.ui.element.LocalContentColor
import me.greenlight.ui.element.Title2
import me.greenlight.ui.element.Title5
import me.greenlight.ui.token.GLUiTheme

/** One suggestion of an autocomplete field; [data] is what the caller gets back on selection. */
data class AutocompletePrediction(val title: String, val subtitle: String? = null, val data: String)

/**
 * The shared frame of every text field: label above, the input in an outlined box (negative
 * outline on error), helper text below, replaced by the error reason when there is one.
 */
@Composable
private fun FieldFrame(
    modifier: Modifier,
    label: String?,
    labelIcon: (@Composable () -> Unit)?,
    helperText: String?,
    error: Boolean,
    errorReason: String?,
    field: @Composable () -> Unit,
) {
    /**
     * The theme colours are read once and used for the outline, the background and the helper
     * text.
     */
    val colors = GLUiTheme.colors
    Column(modifier) {
        // The label row and the xs gap under it exist only when a label is given; labelIcon is
        // shown only with a label.
        if (label != null) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Element.Text.Title5(label)
                if (labelIcon != null) {
                    Spacer(Modifier.width(GLUiTheme.spacing.xs))
                    labelIcon()
                }
            }
            Spacer(Modifier.size(GLUiTheme.spacing.xs))
        }
        // Either flag turns the outline negative: error true with no reason, or a reason with
        // error false, both give the negative colour.
        val outline = if (error || errorReason != null) colors.onNegativeAsset else colors.line
        Box(
            Modifier
                .fillMaxWidth()
                .border(1.dp, outline, GLUiTheme.shapes.inputBoxes.shape)
                .background(colors.primarySurface, GLUiTheme.shapes.inputBoxes.shape)
                .padding(horizontal = GLUiTheme.spacing.md, vertical = GLUiTheme.spacing.sm),
        ) { field() }
        // The reason takes the place of the helper text: with both given, only the reason shows,
        // in the negative colour picked below.
        val below = errorReason ?: helperText
        if (below != null) {
            Spacer(Modifier.size(GLUiTheme.spacing.xxs))
            CompositionLocalProvider(
                LocalContentColor provides if (errorReason != null) colors.onNegativeAsset else colors.onScreenSurfaceSubdued,
            ) { Element.Text.Caption(below) }
        }
    }
}

/** The editable line itself, with the placeholder shown while the value is empty. */
@Composable
private fun InputLine(
    value: String,
    onValueChange: (String) -> Unit,
    placeholder: String?,
    leadingIcon: (@Composable () -> Unit)? = null,
    trailingIcon: (@Composable () -> Unit)? = null,
    enabled: Boolean = true,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    maxLines: Int = 1,
    modifier: Modifier = Modifier,
) {
    // The same colour is used for the typed text and the cursor.
    val color = GLUiTheme.colors.onPrimarySurface
    Row(verticalAlignment = Alignment.CenterVertically) {
        if (leadingIcon != null) {
            leadingIcon()
            Spacer(Modifier.width(GLUiTheme.spacing.sm))
        }
        Box(Modifier.weight(1f)) {
            // The placeholder is composed first in the Box, so the text field lies over it; it
            // shows only while value is empty, so a single typed character hides it.
            if (value.isEmpty() && placeholder != null) {
                CompositionLocalProvider(LocalContentColor provides GLUiTheme.colors.onPrimarySurfaceSubdued) {
                    Element.Text.Body1(placeholder)
                }
            }
            // The caller's modifier goes on the text field itself, not on the row or the frame.
            BasicTextField(
                value = value,
                onValueChange = onValueChange,
                modifier = modifier.fillMaxWidth(),
                enabled = enabled,
                textStyle = GLUiTheme.typography.body1.merge(color = color),
                keyboardOptions = keyboardOptions,
                keyboardActions = keyboardActions,
                singleLine = maxLines == 1,
                maxLines = maxLines,
                visualTransformation = visualTransformation,
                cursorBrush = SolidColor(color),
            )
        }
        // The spacer only comes with the icon, so a field without one runs to the edge of the box.
        if (trailingIcon != null) {
            Spacer(Modifier.width(GLUiTheme.spacing.sm))
            trailingIcon()
        }
    }
}

/**
 * A one-line text field. [error] only colours the outline; [errorReason], when given, also
 * outlines in the negative colour and takes the place of [helperText].
 */
@Composable
fun Component.TextField.Basic(
    value: String,
    onValueChanged: (String) -> Unit,
    modifier: Modifier = Modifier,
    label: String? = null,
    labelIcon: (@Composable () -> Unit)? = null,
    placeholder: String? = null,
    helperText: String? = null,
    error: Boolean = false,
    errorReason: String? = null,
    leadingIcon: (@Composable () -> Unit)? = null,
    trailingIcon: (@Composable () -> Unit)? = null,
    enabled: Boolean = true,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    visualTransformation: VisualTransformation = VisualTransformation.None,
) = FieldFrame(modifier, label, labelIcon, helperText, error, errorReason) {
    // Arguments up to keyboardOptions go by position; keyboardActions keeps its default, and
    // maxLines stays 1.
    InputLine(value, onValueChanged, placeholder, leadingIcon, trailingIcon, enabled, keyboardOptions,
        visualTransformation = visualTransformation)
}

/** A password field: the text is masked until the Show toggle is pressed. */
@Composable
fun Component.TextField.Secret(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    label: String? = null,
    placeholder: String? = null,
    errorReason: String? = null,
) {
    // Starts hidden; it is remembered without a key, so it outlives value changes and only resets
    // when the field leaves the composition.
    var visible by remember { mutableStateOf(false) }
    // No helper text and error false, so the outline goes negative only when errorReason is given.
    FieldFrame(modifier, label, null, null, false, errorReason) {
        // The keyboard is set to the password type, and the text is masked by
        // PasswordVisualTransformation until Show is tapped.
        InputLine(
            value, onValueChange, placeholder,
            trailingIcon = {
                Element.Text.Title5(if (visible) "Hide" else "Show", Modifier.clickable { visible = !visible })
            },
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
            visualTransformation = if (visible) VisualTransformation.None else PasswordVisualTransformation(),
        )
    }
}

/** A field with a clear button while it holds text; [onAction] runs on the keyboard's Done. */
@Composable
fun Component.TextField.Clearable(
    value: String,
    onValueChange: (String) -> Unit = {},
    modifier: Modifier = Modifier,
    label: String? = null,
    placeholder: String? = null,
    onAction: () -> Unit = {},
) = FieldFrame(modifier, label, null, null, false, null) {
    // The clear icon appears only while there is text; tapping it sends "" through onValueChange,
    // and the caller must apply it for the field to empty.
    InputLine(
        value, onValueChange, placeholder,
        trailingIcon = if (value.isEmpty()) null else {
            { Icon.X.Sm(Modifier.clickable { onValueChange("") }, contentDescription = "Clear") }
        },
        keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
        keyboardActions = KeyboardActions(onDone = { onAction() }),
    )
}

/**
 * A one-time code: digits only, never longer than [codeLength], one box per digit. [autoFill] lets
 * the system offer an SMS code; [passwordVisibility] shows the digits (else they are masked).
 */
@Composable
fun Component.TextField.Code(
    value: String,
    codeLength: Int,
    onChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    autoFill: Boolean = false,
    passwordVisibility: Boolean = true,
) {
    // The highlight colour marks the box for the next digit.
    val colors = GLUiTheme.colors
    // Typed text is cut to digits and to codeLength: "12a34" with length 4 gives "1234". The
    // callback runs only when the result differs from value, so a typed letter on "12" yields "12"
    // and no call. With autoFill the field is tagged as an SMS one-time code for the system's
    // autofill.
    BasicTextField(
        value = value,
        onValueChange = { typed ->
            val code = typed.filter(Char::isDigit).take(codeLength)
            if (code != value) onChange(code)
        },
        modifier = modifier.then(if (autoFill) Modifier.semantics { contentType = ContentType.SmsOtpCode } else Modifier),
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword),
        singleLine = true,
        decorationBox = {
            Row(Modifier.fillMaxWidth(), horizontalArrangement = androidx.compose.foundation.layout.Arrangement.spacedBy(GLUiTheme.spacing.xs)) {
                // One box per position; value.getOrNull gives null past the typed digits, so those
                // boxes stay empty.
                repeat(codeLength) { index ->
                    val char = value.getOrNull(index)
                    // The box at index value.length is highlighted: with "12" and length 4, box 2
                    // is the next to fill; a full code highlights none.
                    Box(
                        Modifier
                            .weight(1f)
                            .border(1.dp, if (index == value.length) colors.primary else colors.line, GLUiTheme.shapes.inputBoxes.shape)
                            .padding(vertical = GLUiTheme.spacing.sm),
                        contentAlignment = Alignment.Center,
                    ) {
                        // An empty slot shows nothing, a filled one shows its digit or a bullet
                        // depending on passwordVisibility.
                        Element.Text.Title2(
                            when {
                                char == null -> ""
                                passwordVisibility -> char.toString()
                                else -> "•"
                            },
                            textAlign = TextAlign.Center,
                        )
                    }
                }
            }
        },
    )
}

/**
 * A text field with suggestions under it while [predictions] is not empty; choosing one calls
 * [onPredictionSelected], the close row calls [onDismiss].
 */
@Composable
fun Component.TextField.Autocomplete(
    value: String,
    predictions: List<AutocompletePrediction>,
    onPredictionSelected: (AutocompletePrediction) -> Unit,
    onDismiss: () -> Unit,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    label: String? = null,
    maxLines: Int = 1,
    disclaimer: String? = null,
) = Column(modifier) {
    // The outer modifier goes on the Column, so the frame and the suggestions share it; the frame
    // itself gets a plain Modifier.
    FieldFrame(Modifier, label, null, null, false, null) {
        // No placeholder, and maxLines is passed on, so the line may wrap when it is above 1.
        InputLine(value, onValueChange, null, maxLines = maxLines)
    }
    // The list is composed under the field only while there are predictions, so it takes space in
    // the column and pushes later content down.
    if (predictions.isNotEmpty()) {
        Column(Modifier.fillMaxWidth().background(GLUiTheme.colors.primarySurface)) {
            // Each prediction is a full-width tappable row; selection only reports the prediction,
            // and the caller decides what to do with the text and the list.
            predictions.forEach { prediction ->
                Column(
                    Modifier
                        .fillMaxWidth()
                        .clickable { onPredictionSelected(prediction) }
                        .padding(GLUiTheme.spacing.sm),
                ) {
                    Element.Text.Body1(prediction.title)
                    // The subtitle line is added only when the prediction has one.
                    prediction.subtitle?.let { Element.Text.Caption(it) }
                }
            }
            // The disclaimer and the close icon appear only with the list, after the last
            // prediction.
            if (disclaimer != null) Element.Text.Caption(disclaimer, Modifier.padding(GLUiTheme.spacing.sm))
            Icon.X.Sm(Modifier.padding(GLUiTheme.spacing.sm).clickable(onClick = onDismiss), contentDescription = "Dismiss")
        }
    }
}

/**
 * A date typed as digits only, shown in [format]'s mask; [onDateChanged] gets the digits (at most
 * as many as the mask holds).
 */
@Composable
fun Component.TextField.Date(
    format: DateFormat,
    initialDate: String,
    onDateChanged: (String) -> Unit,
    modifier: Modifier = Modifier,
    label: String? = null,
    errorReason: String? = null,
) {
    // MMYY holds 4 digits; every other format is treated as 8, as for DDMMYYYY.
    val length = if (format == DateFormat.MMYY) 4 else 8
    // initialDate is read only on the first composition: "12/25" with MMYY gives "1225", and later
    // changes to initialDate are ignored.
    var date by remember { mutableStateOf(initialDate.filter(Char::isDigit).take(length)) }
    FieldFrame(modifier, label, null, null, false, errorReason) {
        InputLine(
            date,
            { typed ->
                date = typed.filter(Char::isDigit).take(length)
                // The cleaned digits are stored before they are reported, and they are reported on
                // every edit even when they did not change; typing "12/3" with MMYY reports "123".
                onDateChanged(date)
            },
            placeholder = if (format == DateFormat.MMYY) "MM/YY" else "DD/MM/YYYY",
            keyboardOptions = format.keyboardOptions,
            visualTransformation = format.visualTransformation,
        )
    }
}
