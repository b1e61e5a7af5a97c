/*
 * Jetpack Compose widgets shared across screens: bordered single-line text fields, a phone entry
 * row, rows of contact options with action buttons, link text that dials a number or opens a
 * browser, a loading overlay, an error dialog and a two-option radio group. Most widgets keep no
 * state of their own. They draw what the caller passes and report taps through callbacks.
 * TextFieldPrimary is the exception: it remembers its text, selection and password visibility.
 * ContactPhoneRow combines CountryCodeButton, which wraps the read-only
 * TextFieldPrimaryForBottomSheet, with TextFieldPrimary. MFAContactOptionRow passes each action
 * through ActionButtonsRow to ActionButton, whose onClick returns the same action object to the
 * caller.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.AlertDialog
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.RadioButton
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import com.banking.bankinglibrary.R

/**
 * Single-line outlined field whose border and label use the theme primary colour while focused and
 * grey otherwise. Each edit first updates the local TextFieldValue, which keeps the cursor and
 * selection, then passes only the plain text to onValueChange. When isPassword is set, a trailing
 * button toggles between masked text and the caller's visualTransformation, and the keyboard type
 * is forced to Password.
 */
@Composable
fun TextFieldPrimary(
    modifier: Modifier = Modifier,
    value: String = "",
    label: String = "Label",
    enabled: Boolean = true,
    keyboardType: KeyboardType = KeyboardType.Text,
    imeAction: ImeAction = ImeAction.Next,
    isPassword: Boolean = false,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    onValueChange: (String) -> Unit
) {
    // The field owns its text and reports edits through onValueChange. When the caller passes a
    // new value argument, the field's text is replaced with it.
    var textFieldValue by remember {
        mutableStateOf(TextFieldValue(value))
    }
    // Holds the last value argument seen, so the field is overwritten only when the caller's value
    // changes, not on every recomposition. Example: the field shows "12" and the caller then
    // passes "" to clear it. Since "" differs from lastValue, the text becomes "". Later
    // recompositions that pass "" again leave the user's new typing alone.
    var lastValue by remember { mutableStateOf(value) }
    if (value != lastValue) {
        lastValue = value
        // copy replaces only the text, so the existing selection is carried into the new value
        // instead of being rebuilt.
        textFieldValue = textFieldValue.copy(text = value)
    }
    // Starts false, so a password field first renders masked. The flag survives recomposition but
    // is reset if the field leaves the composition.
    var isPasswordShown by remember {
        mutableStateOf(false)
    }

    // The same interaction source is handed to the TextField below, so its focus changes drive
    // isFocused and, through it, the border and label colours.
    val interactionSource = remember { MutableInteractionSource() }
    val isFocused by interactionSource.collectIsFocusedAsState()

    val borderColor = if (isFocused) MaterialTheme.colors.primary else Color(0xFF919191)

    val labelColor = if (isFocused) MaterialTheme.colors.primary else Color(0xFF5B5B5B)

    // The outline comes from this border modifier. The indicator colours further down are
    // transparent, so the TextField's own underline is not drawn as well.
    val parentModifier = modifier
        .fillMaxWidth()
        .padding(0.dp)
        .border(1.dp, borderColor, MaterialTheme.shapes.small)
    TextField(
        value = textFieldValue,
        onValueChange = { newValue ->
            textFieldValue = newValue
            onValueChange(newValue.text)
        },
        modifier = parentModifier,
        enabled = enabled,
        textStyle = MaterialTheme.typography.body1.copy(),
        label = {
            Text(
                text = label,
                color = labelColor,
                style = MaterialTheme.typography.caption
            )
        },
        trailingIcon = {
            if (isPassword) {
                val image =
                    R.drawable.ic_visibility_off_icon
                val description = if (isPasswordShown) "Show password" else "Hide password"
                val color = if (isPasswordShown) Color.DarkGray else MaterialTheme.colors.primary
                // Tapping flips isPasswordShown, which recomposes the field with the other visual
                // transformation chosen below.
                IconButton(onClick = { isPasswordShown = !isPasswordShown }) {
                    Icon(
                        painter = painterResource(id = image),
                        contentDescription = description,
                        modifier = Modifier.size(24.dp),
                        tint = color
                    )
                }
            }
        },
        visualTransformation = if (isPassword) {
            // Text stays masked until the toggle is on. Then the caller's transformation (None by
            // default) applies, so the plain text shows.
            if (isPasswordShown) {
                visualTransformation
            } else {
                PasswordVisualTransformation()
            }
        } else {
            visualTransformation
        },
        keyboardOptions = KeyboardOptions(
            autoCorrect = false,
            keyboardType = if (isPassword) KeyboardType.Password else keyboardType,
            imeAction = imeAction
        ),
        singleLine = true,
        interactionSource = interactionSource,
        colors = TextFieldDefaults.textFieldColors(
            backgroundColor = Color.Transparent,
            focusedIndicatorColor = Color.Transparent,
            unfocusedIndicatorColor = Color.Transparent,
            disabledIndicatorColor = Color.Transparent
        )
    )
}

/**
 * Read-only outline field. onValueChange ignores input, so the shown text is always the value
 * argument and typing has no effect. Focus colours follow the same scheme as TextFieldPrimary, but
 * the corners are a fixed 8dp rounding and the IME action is always Done.
 */
@Composable
fun TextFieldPrimaryForBottomSheet(
    modifier: Modifier = Modifier,
    value: String = "",
    label: String = "Label",
    enabled: Boolean = true,
    keyboardType: KeyboardType = KeyboardType.Text
) {
    val interactionSource = remember { MutableInteractionSource() }
    val isFocused by interactionSource.collectIsFocusedAsState()

    val borderColor = if (isFocused) MaterialTheme.colors.primary else Color(0xFF919191)

    val labelColor = if (isFocused) MaterialTheme.colors.primary else Color(0xFF5B5B5B)

    val parentModifier = modifier
        .fillMaxWidth()
        .padding(0.dp)
        .border(1.dp, borderColor, RoundedCornerShape(8.dp))
    TextField(
        value = value,
        onValueChange = { },
        modifier = parentModifier,
        enabled = enabled,
        textStyle = MaterialTheme.typography.body2.copy(color = Color.Black),
        label = {
            Text(
                text = label,
                color = labelColor,
                style = MaterialTheme.typography.caption
            )
        },
        keyboardOptions = KeyboardOptions(
            autoCorrect = false,
            keyboardType = keyboardType,
            imeAction = ImeAction.Done
        ),
        singleLine = true,
        interactionSource = interactionSource,
        colors = TextFieldDefaults.textFieldColors(
            backgroundColor = Color.Transparent,
            focusedIndicatorColor = Color.Transparent,
            unfocusedIndicatorColor = Color.Transparent,
            disabledIndicatorColor = Color.Transparent  // Disabled color
        )
    )
}

/**
 * Full-width text button with no background. clickable comes before padding in the modifier chain,
 * so the padded area around the text is tappable too.
 */
@Composable
fun BorderlessButtonText(
    text: String = "Try Another method",
    color: Color = Color.Green,
    alignment: Alignment = Alignment.Center,
    onClick: () -> Unit = {}
) {
    return Box(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(
                horizontal = MfaDimens.standardPadding, vertical = MfaDimens.standardPadding
            ),
        contentAlignment = alignment
    ) {
        Text(
            text = text,
            style = MaterialTheme.typography.body1.copy(color = color)
        )
    }
}

/**
 * Renders text with one underlined, primary-coloured span and opens the dialer or a browser when
 * that span is tapped. isPhone picks both the annotation tag and its value: phoneNumber under
 * "phone" or url under "url", with null replaced by an empty string.
 */
@Composable
fun ClickableBodyText(
    text: String,
    clickableString: String,
    isPhone: Boolean,
    phoneNumber: String? = null,
    url: String? = null,
    style: TextStyle? = null,
    context: Context
) {
    val annotatedString = buildAnnotatedString {
        // 1️⃣ Split the parent text into parts before and after the clickable string
        val beforeText = text.substringBefore(clickableString)
        // Both splits use the first occurrence of clickableString. Example: text "Visit our site
        // today" with clickableString "site" gives "Visit our " before and " today" after.
        val afterText = text.substringAfter(clickableString)

        // 2️⃣ Append the part before the clickable string
        append(beforeText)

        // 3️⃣ Add the clickable part with annotation
        val annotationTag = if (isPhone) "phone" else "url"
        val annotationValue = if (isPhone) phoneNumber ?: "" else url ?: ""
        // The annotation covers only what is appended before pop, so only the clickableString
        // characters carry the tag and value that onClick reads back.
        pushStringAnnotation(annotationTag, annotationValue)
        withStyle(
            style = SpanStyle(
                color = MaterialTheme.colors.primary,
                textDecoration = TextDecoration.Underline
            )
        ) {
            append(clickableString)
        }
        pop()  // Close the annotation

        // 4️⃣ Append the part after the clickable string
        append(afterText)
    }

    // 5️⃣ Apply custom style if provided, else default
    val textStyle = style ?: MaterialTheme.typography.body1

    ClickableText(
        text = annotatedString,
        style = textStyle,
        onClick = { offset ->
            if (isPhone) {
                // Looks up annotations that cover the tapped character offset. A tap outside the
                // span finds none, firstOrNull returns null, and no intent is sent.
                annotatedString.getStringAnnotations("phone", offset, offset).firstOrNull()
                    ?.let { annotation ->
                        // Dial the phone number
                        val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:${annotation.item}"))
                        // NEW_TASK is set because context may not be an Activity, and starting an
                        // activity from a non-Activity Context requires that flag.
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        context.startActivity(intent)
                    }
            } else {
                annotatedString.getStringAnnotations("url", offset, offset).firstOrNull()
                    ?.let { annotation ->
                        // Open the URL in a browser
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(annotation.item))
                        // Same flag, for the same reason as the dial intent.
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        context.startActivity(intent)
                    }
            }
        }
    )
}

/**
 * Maps the action's type to a label and icon; any other type shows as "Unknown" with the error
 * icon. The icon has no content description because the text label beside it already names the
 * action.
 */
@Composable
fun ActionButton(
    action: ContactAction,
    onClick: (ContactAction) -> Unit
) {
    val (text, icon) = when (action.type) {
        ContactActionType.Text -> "Text" to R.drawable.ic_text_icon
        ContactActionType.Call -> "Call" to R.drawable.ic_call_icon
        ContactActionType.Email -> "Email" to R.drawable.ic_email_icon
        ContactActionType.Authenticator -> "Send Code" to R.drawable.ic_authenticator_icon
        ContactActionType.Edit -> "Edit" to R.drawable.ic_edit
        else -> "Unknown" to R.drawable.ic_alert_error
    }

    // Sized to its content. The start padding separates it from the previous button when several
    // sit in ActionButtonsRow.
    Button(
        onClick = { onClick(action) },
        modifier = Modifier
            .wrapContentWidth()
            .wrapContentHeight()
            .padding(start = MfaDimens.startPadding),
        shape = MaterialTheme.shapes.small,
        colors = ButtonDefaults.buttonColors(
            backgroundColor = MaterialTheme.getMaterialExtendedColors().buttonBackground
        )
    ) {
        Icon(
            painter = painterResource(id = icon),
            contentDescription = null,
            modifier = Modifier.size(16.dp),
            tint = MaterialTheme.getMaterialExtendedColors().buttonContent
        )
        Spacer(modifier = Modifier.width(8.dp))
        Text(
            text = text,
            style = MaterialTheme.typography.body1.copy(
                color = MaterialTheme.getMaterialExtendedColors().buttonContent
            )
        )
    }
}

/**
 * Lays out one button per action in list order, pushed to the end of the available width. An empty
 * list draws an empty Row.
 */
@Composable
fun ActionButtonsRow(
    actions: List<ContactAction>,
    onClick: (ContactAction) -> Unit
) {
    Row(horizontalArrangement = Arrangement.End, verticalAlignment = Alignment.Top) {
        actions.forEach { action ->
            ActionButton(action = action, onClick = onClick)
        }
    }
}

/**
 * One bordered row per contact option, with the display name on the left and its action buttons on
 * the right.
 */
@Composable
fun MFAContactOptionRow(
    mfaContactOption: MFAContactOption,
    onClick: (ContactAction) -> Unit
) {
    return Row(
        modifier = Modifier
            .fillMaxWidth()
            .border(
                width = 1.dp,
                color = MaterialTheme.getMaterialExtendedColors().borderColor,
                shape = MaterialTheme.shapes.small
            )
            .padding(MfaDimens.contentPadding),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) lets the buttons measure first and gives the name the remaining width. A long
        // name therefore wraps instead of pushing the buttons out of the row.
        Text(
            text = mfaContactOption.displayName,
            modifier = Modifier
                .weight(1f),
            style = MaterialTheme.typography.body1.copy(color = Color.Black)
        )
        ActionButtonsRow(
            actions = mfaContactOption.actions,
            onClick = onClick
        )
    }
}

/**
 * Draws nothing when visible is false. Otherwise it covers the whole parent with a dimmed layer
 * and a centred spinner on a white disc.
 */
@Composable
fun LoadingOverlay(visible: Boolean) {
    if (visible) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Color(0x80000000)) // Semi-transparent black
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = {}
                )
                .padding(16.dp),
            contentAlignment = Alignment.Center
        ) {
            CircularProgressIndicator(
                modifier = Modifier
                    .size(64.dp)
                    .background(Color.White, CircleShape)
                    .padding(16.dp),
                color = MaterialTheme.colors.primary
            )
        }
    }
}

/**
 * Modal dialog with a confirm button in the accent colour and an optional flat white secondary
 * button. onDismissRequest does nothing, so back presses and outside taps leave it open. It goes
 * away only when the caller stops composing it.
 */
@Composable
fun ErrorDialog(
    title: String,
    message: String,
    positiveButtonText: String,
    onConfirm: () -> Unit,
    secondaryButtonText: String = "",
    onSecondaryClick: () -> Unit = {}
) {
    AlertDialog(
        onDismissRequest = { },
        confirmButton = {
            Button(
                onClick = { onConfirm() },
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = MaterialTheme.getMaterialExtendedColors().accentColor
                )
            ) {
                Text(
                    text = positiveButtonText,
                    style = MaterialTheme.typography.body1.copy(color = Color.White)
                )
            }
        },
        dismissButton = {
            // Conditionally show the secondary button
            if (secondaryButtonText.isNotEmpty()) {
                // With the default empty secondaryButtonText, the dialog has only the confirm
                // button.
                Button(
                    onClick = { onSecondaryClick() },
                    colors = ButtonDefaults.buttonColors(backgroundColor = Color.White),
                    elevation = ButtonDefaults.elevation(
                        defaultElevation = 0.dp,  // Removes shadow
                        pressedElevation = 0.dp,
                        disabledElevation = 0.dp,
                        hoveredElevation = 0.dp,
                        focusedElevation = 0.dp
                    )
                ) {
                    Text(
                        text = secondaryButtonText,
                        style = MaterialTheme.typography.body1.copy(color = Color.Black)
                    )
                }
            }
        },
        title = {
            Text(text = title, style = MaterialTheme.typography.h6)
        },
        text = {
            Text(text = message, style = MaterialTheme.typography.body1)
        },
        shape = MaterialTheme.shapes.medium,
        backgroundColor = MaterialTheme.colors.surface,
        contentColor = MaterialTheme.colors.onSurface
    )
}

/**
 * Country code button, phone field and an animated clear button side by side with 16dp gaps. The
 * caller owns the phone text: edits go out through onPhoneChange and come back as phoneNumber,
 * which TextFieldPrimary applies when it changes.
 */
@Composable
fun ContactPhoneRow(
    countryCode: String,
    phoneNumber: String,
    onPhoneChange: (String) -> Unit,
    showClear: Boolean = false,
    onClearClick: () -> Unit = {},
    onCountryCodeClick: () -> Unit = {}
) {
    Row(
        modifier = Modifier
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(16.dp, Alignment.Start),
        verticalAlignment = Alignment.Top
    ) {
        // The weights are 1 : 3.5 without the clear button and 1 : 3 : 0.5 with it. The phone
        // field plus the clear slot (3 + 0.5) get the same share as the field alone.
        val phoneNumberWeight = if (showClear) 3f else 3.5f
        // Country Code Field (Read-Only, Small Width)
        CountryCodeButton(
            modifier = Modifier.weight(1f),
            countryCode = countryCode,
            onClick = { onCountryCodeClick() }
        )

        // Phone Number Field
        TextFieldPrimary(
            modifier = Modifier.weight(phoneNumberWeight),
            value = phoneNumber,
            label = "Phone number",
            keyboardType = KeyboardType.Phone,
            imeAction = ImeAction.Done,
            visualTransformation = PhoneNumberVisualTransformation(),
            onValueChange = onPhoneChange
        )

        // Clear Icon with animation, default state: invisible
        AnimatedVisibility(
            visible = showClear,
            modifier = Modifier.weight(0.5f)
        ) {
            IconButton(
                onClick = { if (showClear) onClearClick() },
                modifier = Modifier.alpha(0.54f)
            ) {
                clearIcon()
            }
        }
    }
}

/**
 * The inner field is disabled, so it cannot be focused or edited; onClick is attached to the
 * surrounding Box instead. The drop-down arrow is marked invisible to accessibility services, so
 * the field's label and value are what gets announced.
 */
@Composable
fun CountryCodeButton(
    modifier: Modifier = Modifier,
    countryCode: String,
    onClick: () -> Unit = {}
) {
    return Box(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentSize(Alignment.TopStart)
            .clickable(onClick = { onClick() }),
        contentAlignment = Alignment.TopStart
    ) {
        TextFieldPrimaryForBottomSheet(
            modifier = modifier,
            value = countryCode,
            label = "Country",
            enabled = false
        )
        // Aligned to the end of the Box and drawn over the field. requiredSize keeps it at 24dp
        // whatever constraints come in.
        Image(
            imageVector = Icons.Filled.ArrowDropDown,
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.CenterEnd)
                .requiredSize(24.dp)
                .semantics { this.invisibleToUser() },
            alpha = 0.54f
        )
    }
}

/**
 * Reads selectedOption.value to mark a button but never writes it, so the caller must update that
 * state in onSelectionChange for a new choice to show. If option1 equals option2, both buttons
 * appear selected together.
 */
@Composable
fun TwoOptionRadioButtonGroup(
    option1: String,
    option2: String,
    selectedOption: MutableState<String>,
    onSelectionChange: (String) -> Unit
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            RadioButton(
                selected = (selectedOption.value == option1),
                onClick = { onSelectionChange(option1) }
            )
            Text(
                text = option1,
                modifier = Modifier.padding(start = 8.dp)
            )
        }

        Spacer(modifier = Modifier.height(8.dp))
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            RadioButton(
                selected = (selectedOption.value == option2),
                onClick = { onSelectionChange(option2) }
            )
            Text(
                text = option2,
                modifier = Modifier.padding(start = 8.dp)
            )
        }
    }
}

/**
 * Body text in the theme's body1 style. The default colour comes from the current theme at each
 * call, since a composable's default arguments are evaluated during composition.
 */
@Composable
fun BodyText(
    text: String,
    color: Color = MaterialTheme.colors.onSurface
) {
    return Text(
        text = text,
        style = MaterialTheme.typography.body1.copy(color = color)
    )
}
