/*
 * Builds the Jetpack Compose pieces of a login flow: underlined username and password fields, a
 * pre-login landing screen with a message-of-the-day banner and bottom sheet, a switch row, and
 * button rows. One of the button rows hosts a biometric fragment inside an AndroidView. Every text
 * field routes through BasicTextFieldUnderlined, which draws the underline and recolours the label
 * from the focus state of the interaction source it is handed. Field values and click handling
 * stay with the caller through value and callback parameters; the only state kept here is the
 * password-visibility flag, the banner flag and the bottom sheet state. MessageOfDayBottomSheet
 * creates the sheet state and a coroutine scope and hands both to PreLoginScreen, so the banner
 * inside the screen can open the sheet. sideMarginForTabletLandscape picks the side margin from
 * the current orientation for both the landing screen and the action button row.
 */
package com.banking.bankinglibrary.login

import android.content.Context
import android.content.res.Configuration
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.LocationOn
import androidx.compose.material.icons.filled.MoreHoriz
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.material.icons.filled.VisibilityOff
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.material3.Icon
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentContainerView
import com.banking.bankinglibrary.R
import com.banking.bankinglibrary.controller.IFSActivityController
import com.banking.bankinglibrary.epoxylogin.BiometricLoginFragment
import com.banking.bankinglibrary.utils.PreferenceUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import unnamed.MfaDimens
import unnamed.RowDivider
import unnamed.appColors

/**
 * Password field that keeps its own show/hide state. Calls that omit passwordShown and
 * onTogglePassword resolve to this overload. The field starts masked, and the eye button flips the
 * local flag. The icon shows Visibility while the text is masked, offering to reveal it, and
 * VisibilityOff once it is visible. Pressing Done on the keyboard clears focus before calling
 * onDone, so the keyboard closes first. showToggle is nullable, and only an exact true shows the
 * button; null hides it just like false.
 */
@Composable
fun PasswordTextField(
    modifier: Modifier,
    value: String = "",
    label: String = "Password",
    showToggle: Boolean? = true,
    onValueChange: (String) -> Unit = {},
    onDone: () -> Unit = {}
) {
    // rememberSaveable keeps the masked or visible choice across recomposition and saved-state
    // restore, so rotating the device does not re-mask a password the user chose to show.
    var passwordHidden by rememberSaveable { mutableStateOf(true) }
    // Remembered so the same source is passed to the field on every recomposition.
    // BasicTextFieldUnderlined reads focus from it to colour the label and underline, and a new
    // source each time would lose the focus state.
    val interactionSource = remember { MutableInteractionSource() }

    val visualTransformation: VisualTransformation = if (passwordHidden) {
        PasswordVisualTransformation()
    } else {
        VisualTransformation.None
    }

    val focusManager = LocalFocusManager.current
    val keyboardActions = KeyboardActions(
        onDone = {
            focusManager.clearFocus()
            onDone()
        }
    )

    BasicTextFieldUnderlined(
        modifier = modifier,
        value = value,
        onValueChange = onValueChange,
        label = label,
        visualTransformation = visualTransformation,
        readOnly = false,
        trailingIcon = {
            if (showToggle == true) {
                IconButton(
                    onClick = {
                        passwordHidden = !passwordHidden
                    }
                ) {
                    Icon(
                        imageVector = if (passwordHidden) Icons.Filled.Visibility else Icons.Filled.VisibilityOff,
                        contentDescription = null
                    )
                }
            }
        },
        keyboardOptions = KeyboardOptions(
            keyboardType = KeyboardType.Password,
            imeAction = ImeAction.Done
        ),
        keyboardActions = keyboardActions,
        interactionSource = interactionSource
    )
}

/**
 * Stateless overload: the caller owns passwordShown and changes it in onTogglePassword. The field
 * itself never flips the flag. The mapping reads in the opposite direction to the other overload
 * but looks the same on screen. With passwordShown true the text is plain and the icon is
 * VisibilityOff; with false the text is masked and the icon is Visibility.
 */
@Composable
fun PasswordTextField(
    modifier: Modifier,
    value: String = "",
    label: String = "Password",
    showToggle: Boolean? = true,
    passwordShown: Boolean,
    onTogglePassword: () -> Unit,
    onValueChange: (String) -> Unit = {},
    onDone: () -> Unit = {}
) {
    val interactionSource = remember { MutableInteractionSource() }

    val visualTransformation: VisualTransformation = if (passwordShown) {
        VisualTransformation.None
    } else {
        PasswordVisualTransformation()
    }

    val focusManager = LocalFocusManager.current
    val keyboardActions = KeyboardActions(
        onDone = {
            focusManager.clearFocus()
            onDone()
        }
    )

    // Every argument except the visibility source matches the other overload, so both fields look
    // and behave the same on the keyboard.
    BasicTextFieldUnderlined(
        modifier = modifier,
        value = value,
        onValueChange = onValueChange,
        label = label,
        visualTransformation = visualTransformation,
        readOnly = false,
        trailingIcon = {
            if (showToggle == true) {
                IconButton(onClick = onTogglePassword) {
                    Icon(
                        imageVector = if (passwordShown) Icons.Filled.VisibilityOff else Icons.Filled.Visibility,
                        contentDescription = null
                    )
                }
            }
        },
        keyboardOptions = KeyboardOptions(
            keyboardType = KeyboardType.Password,
            imeAction = ImeAction.Done
        ),
        keyboardActions = keyboardActions,
        interactionSource = interactionSource
    )
}

/**
 * Landing screen shown before login. It stacks a splash area, an optional branding image and a
 * white login card anchored to the bottom. A dismissible message-of-the-day banner can appear when
 * there is detail text to open. The bottom sheet state and the scope come from the caller because
 * showing the sheet is a suspend call and the sheet itself is laid out by MessageOfDayBottomSheet.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun PreLoginScreen(
    brandingLoginImage: ImageBitmap? = null,
    signupButtonLabel: String = "Sign Up",
    isSignUpAvailable: Boolean = true,
    loginButtonLabel: String = "Login",
    messageOfTheDayTitle: String = "Message of the Day",
    isMessageOfTheDayDetailEmpty: Boolean = false,
    signUpButtonClicked: () -> Unit = {},
    loginButtonClicked: () -> Unit = {},
    bottomSheetState: ModalBottomSheetState,
    scope: CoroutineScope
) {
    // The remembered value starts from the stored "isInteractedWithLoginMessage" flag when the
    // screen enters composition. The banner therefore shows only while that flag reads false, and
    // the callbacks below hide it for as long as this screen stays in composition.
    var isMessageOfDayBannerVisible by remember {
        mutableStateOf(!PreferenceUtils.getBoolean("isInteractedWithLoginMessage"))
    }

    // With the default zero margin, the horizontal padding is 0dp in portrait and 192dp on each
    // side in landscape, which narrows the whole screen, card included.
    ConstraintLayout(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colors.primary)
            .padding(horizontal = sideMarginForTabletLandscape())
    ) {
        val (splashRef, brandingImageRef, loginCardRef) = createRefs()

        // The splash box spans from the top of the parent to the top of the login card, so the
        // logo is centred in the space left above the card whatever height the card takes.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .constrainAs(splashRef) {
                    top.linkTo(parent.top)
                    bottom.linkTo(loginCardRef.top)
                }
                .background(MaterialTheme.colors.primary)
        ) {
            Image(
                painter = painterResource(R.drawable.icon_splash),
                contentDescription = null,
                modifier = Modifier.align(Alignment.Center)
            )
        }

        // Composed after the splash box and given the same vertical constraints, so the branding
        // image is drawn over the splash icon. FillHeight scales it to the height between the top
        // and the card, and the start and end links centre it horizontally.
        if (brandingLoginImage != null) {
            Image(
                bitmap = brandingLoginImage,
                contentDescription = null,
                modifier = Modifier
                    .fillMaxHeight()
                    .constrainAs(brandingImageRef) {
                        top.linkTo(parent.top)
                        bottom.linkTo(loginCardRef.top)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    },
                contentScale = ContentScale.FillHeight
            )
        }

        // Both conditions must hold. The banner is skipped when there is no detail text, since its
        // Details link would open an empty sheet.
        if (isMessageOfDayBannerVisible && !isMessageOfTheDayDetailEmpty) {
            // The banner has no constrainAs, so none of the references above position it.
            MessageOfTheDayBanner(
                title = messageOfTheDayTitle,
                onDismissClick = {
                    isMessageOfDayBannerVisible = false
                },
                onDetailsClick = {
                    isMessageOfDayBannerVisible = false
                    scope.launch { bottomSheetState.show() }
                }
            )
        }

        // Anchored only to the bottom and both sides, with wrapContentHeight, so the card grows
        // upward from the bottom edge to fit its children. Only the top corners are rounded, where
        // the card meets the area above it.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .constrainAs(loginCardRef) {
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    bottom.linkTo(parent.bottom)
                }
                .background(
                    Color.White,
                    RoundedCornerShape(
                        topStart = MfaDimens.cornerRadius,
                        topEnd = MfaDimens.cornerRadius,
                        bottomEnd = 0.dp,
                        bottomStart = 0.dp
                    )
                )
                .padding(vertical = MfaDimens.defaultSize),
            verticalArrangement = Arrangement.spacedBy(MfaDimens.defaultPadding, Alignment.CenterVertically),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                painter = painterResource(R.drawable.icon_login_header_logo),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .padding(horizontal = MfaDimens.defaultPadding)
                    .fillMaxWidth()
                    .height(42.dp)
            )
            // When sign-up is unavailable only the login button is shown. spacedBy keeps the same
            // gap between whichever children remain.
            if (isSignUpAvailable) {
                OutlinedButton(
                    onClick = signUpButtonClicked,
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .padding(horizontal = MfaDimens.defaultSize),
                    shape = MaterialTheme.shapes.small,
                    colors = ButtonDefaults.outlinedButtonColors(contentColor = MaterialTheme.appColors.primary),
                    border = BorderStroke(1.dp, MaterialTheme.appColors.primary)
                ) {
                    Text(text = signupButtonLabel)
                }
            }
            Button(
                onClick = loginButtonClicked,
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(horizontal = MfaDimens.defaultSize),
                shape = RoundedCornerShape(MfaDimens.cornerRadius),
                colors = ButtonDefaults.buttonColors(backgroundColor = MaterialTheme.appColors.primary)
            ) {
                Text(text = loginButtonLabel)
            }
        }
    }
}

/**
 * Shared text field with an underline and a floating label, used by both password overloads and by
 * UsernameTextField. The caller's modifier gets an indicator line drawn from the same colours the
 * decoration box uses, 2dp thick whether focused or not. The decoration box receives the same
 * value, visual transformation and interaction source as the BasicTextField. It uses them to
 * decide where the label sits and which colour applies, so they must stay in step with the field.
 * enabled is fixed to true and isError to false here, so disabled and error colours never show.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun BasicTextFieldUnderlined(
    modifier: Modifier,
    value: String = "",
    onValueChange: (String) -> Unit = {},
    label: String = "Label",
    visualTransformation: VisualTransformation = VisualTransformation.None,
    readOnly: Boolean = false,
    trailingIcon: @Composable () -> Unit = {},
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    interactionSource: MutableInteractionSource = MutableInteractionSource()
) {
    // Derived from the caller's interaction source. Passing the same source to the field and the
    // decoration box keeps the label colour, the underline and the actual focus in agreement.
    val isFocused: Boolean by interactionSource.collectIsFocusedAsState()
    // The label Text gets this colour directly, so it takes the place of the label colours listed
    // in textFieldColors.
    val lineColor: Color = if (isFocused) {
        MaterialTheme.colors.primary
    } else {
        Color(0xFF5B5B5B)
    }
    val textFieldColors = TextFieldDefaults.textFieldColors(
        backgroundColor = Color.Transparent,
        focusedIndicatorColor = MaterialTheme.colors.primary,
        unfocusedIndicatorColor = Color(0xFF919191),
        disabledIndicatorColor = Color.Transparent,
        focusedLabelColor = MaterialTheme.colors.primary,
        unfocusedLabelColor = Color(0xFF5B5B5B)
    )
    val textStyle: TextStyle = MaterialTheme.typography.body1.copy(
        color = Color(0xFF212121)
    )
    // indicatorLine is a member of TextFieldDefaults, so it is reached through with(...). The
    // width, height and padding calls apply after it, to the modifier that already carries the
    // line.
    val updateBasicTextFieldUnderlinedModifier = with(TextFieldDefaults) {
        modifier.indicatorLine(
            enabled = true,
            isError = false,
            interactionSource = interactionSource,
            colors = textFieldColors,
            focusedIndicatorLineThickness = 2.dp,
            unfocusedIndicatorLineThickness = 2.dp
        )
    }
        .fillMaxWidth()
        .wrapContentHeight()
        .padding(0.dp)
    BasicTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = updateBasicTextFieldUnderlinedModifier,
        enabled = true,
        readOnly = readOnly,
        textStyle = textStyle,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        visualTransformation = visualTransformation,
        interactionSource = interactionSource,
        decorationBox = { innerTextField ->
            TextFieldDefaults.TextFieldDecorationBox(
                value = value,
                innerTextField = { innerTextField() },
                enabled = true,
                singleLine = true,
                visualTransformation = visualTransformation,
                interactionSource = interactionSource,
                isError = false,
                label = {
                    Text(text = label, color = lineColor)
                },
                trailingIcon = trailingIcon,
                colors = textFieldColors
            )
        }
    )
}

// "checked" decides whether the row is shown at all; "enabled" is the switch state.
@OptIn(ExperimentalComposeUiApi::class)
@Preview(showBackground = true, backgroundColor = 0xFFFFFF)
@Composable
fun SwitchRow(
    checked: Boolean = true,
    enabled: Boolean = false,
    label: String = "Remember me",
    onCheckedChange: (Boolean) -> Unit = {}
) {
    // Nothing is composed when the row is turned off or has no label. An empty label would leave
    // the switch with no description for accessibility services.
    if (!checked || label.isEmpty()) return

    Row(
        modifier = Modifier.wrapContentWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The fixed 34dp width minus the 18dp start padding leaves 16dp for the switch itself. The
        // merged semantics give the switch the label as its description and mark it with the
        // Switch role.
        val descriptionModifier = Modifier
            .width(34.dp)
            .height(MfaDimens.defaultSize)
            .padding(start = 18.dp)
            .semantics(mergeDescendants = true) {
                contentDescription = label
                role = Role.Switch
            }
        Switch(
            checked = enabled,
            onCheckedChange = onCheckedChange,
            modifier = descriptionModifier,
            thumbContent = if (enabled) {
                {
                    Icon(imageVector = Icons.Filled.Check, contentDescription = null)
                }
            } else {
                null
            },
            colors = SwitchDefaults.colors(
                checkedTrackColor = MaterialTheme.colors.primary,
                uncheckedThumbColor = Color(0xFF5B5B5B),
                uncheckedTrackColor = Color.Transparent,
                uncheckedBorderColor = Color(0xFF5B5B5B)
            )
        )
        Spacer(modifier = Modifier.width(MfaDimens.defaultSize))

        // The visible label is hidden from accessibility services because the switch already
        // announces it. Without this, screen readers would read the label twice.
        val hideLabelModifier = Modifier
            .wrapContentHeight()
            .semantics {
                invisibleToUser()
            }
        Text(
            text = label,
            modifier = hideLabelModifier,
            color = MaterialTheme.appColors.text,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.subtitle2
        )
    }
}

// "checked" shows the biometric login area next to the login button.
@Composable
fun ButtonRow(
    label: String = "Login",
    onLoginClick: () -> Unit = {},
    checked: Boolean = true,
    fragmentActivity: FragmentActivity,
    onBiometricUpdate: (Boolean) -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(IntrinsicSize.Max)
            .padding(top = 0.dp, bottom = 0.dp),
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        // Stays 0dp when the biometric area is absent, so a lone button has no leading gap.
        var buttonStartPadding: Dp = 0.dp
        if (checked) {
            buttonStartPadding = MfaDimens.cornerRadius
            Box(
                modifier = Modifier
                    .fillMaxHeight()
                    .weight(1f)
                    .padding(start = 0.dp, end = MfaDimens.cornerRadius)
                    .border(
                        width = 1.dp,
                        color = MaterialTheme.appColors.primary.copy(alpha = 0.5f),
                        shape = RoundedCornerShape(MfaDimens.cornerRadius)
                    ),
                contentAlignment = Alignment.Center
            ) {
                // The factory runs when this view enters composition, not on every recomposition,
                // so the fragment is added when the biometric area first appears and not again
                // while it stays.
                AndroidView(
                    factory = { context ->
                        createBiometricFragmentView(fragmentActivity, onBiometricUpdate, context)
                    }
                )
            }
        }
        Button(
            onClick = onLoginClick,
            modifier = Modifier
                .weight(1f)
                .fillMaxHeight()
                .padding(start = buttonStartPadding, end = 0.dp),
            shape = RoundedCornerShape(MfaDimens.cornerRadius),
            colors = ButtonDefaults.buttonColors(backgroundColor = MaterialTheme.appColors.primary)
        ) {
            Text(
                text = label,
                color = MaterialTheme.appColors.onPrimary,
                style = MaterialTheme.typography.button
            )
        }
    }
}

/**
 * Creates the container view and asks the activity to add a new BiometricLoginFragment into it
 * under a fixed id. The fragment's updates are forwarded to onBiometricUpdate. The activity must
 * implement IFSActivityController; otherwise the cast throws ClassCastException.
 */
private fun createBiometricFragmentView(activity: FragmentActivity, onBiometricUpdate: (Boolean) -> Unit, context: Context): FragmentContainerView {
    val updateBiometricSectionView = FragmentContainerView(context)
    // The id is set before addFragment is called, since that call receives the container only by
    // this id.
    updateBiometricSectionView.id = R.id.biometric_login_fragment_id
    val epoxyLoginFragment = BiometricLoginFragment()
    epoxyLoginFragment.setOnBiometricUpdate {
        onBiometricUpdate(it)
    }
    (activity as IFSActivityController).addFragment(epoxyLoginFragment, updateBiometricSectionView.id)
    return updateBiometricSectionView
}

/**
 * White rounded button with an icon above a centred label. fillMaxWidth and fillMaxHeight make it
 * fill whatever slot the caller's modifier gives it, such as a weighted share of a row.
 */
@Composable
fun ButtonWithIconOnTop(
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
    icon: ImageVector = Icons.Filled.LocationOn,
    label: String = "Text"
) {
    val buttonModifier = modifier
        .fillMaxWidth()
        .fillMaxHeight()
    val buttonShape = RoundedCornerShape(size = 12.dp)
    val buttonColor: Color = Color.White
    val buttonColors = ButtonDefaults.buttonColors(backgroundColor = buttonColor)
    Button(
        onClick = onClick,
        modifier = buttonModifier,
        shape = buttonShape,
        colors = buttonColors
    ) {
        Column(
            verticalArrangement = Arrangement.spacedBy(MfaDimens.cornerRadius, Alignment.CenterVertically),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Icon(
                imageVector = icon,
                contentDescription = null,
                modifier = Modifier.size(MfaDimens.defaultSize),
                tint = Color(0xFF757575)
            )
            Text(
                text = label,
                style = MaterialTheme.typography.button.copy(
                    color = Color(0xFF5B5B5B),
                    textAlign = TextAlign.Center
                )
            )
        }
    }
}

/**
 * Underlined link-style row. An empty label renders nothing. The whole row, not only the text,
 * takes the click.
 */
@Composable
fun ForgotUserNameOrPasswordRow(label: String = "Forgot username or password?", onClick: () -> Unit = {}) {
    if (label.isEmpty()) return
    val forgotCredentialsRowModifier = Modifier
        .wrapContentSize()
        .clickable { onClick() }
    Row(
        modifier = forgotCredentialsRowModifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        val updateForgotCredentialsTextRowModifier = Modifier.fillMaxWidth()
        val forgotCredentialsRowTextStyle: TextStyle = MaterialTheme.typography.subtitle2.copy(
            color = MaterialTheme.colors.primary,
            textDecoration = TextDecoration.Underline
        )
        Text(
            text = label,
            modifier = updateForgotCredentialsTextRowModifier,
            textAlign = TextAlign.Start,
            style = forgotCredentialsRowTextStyle
        )
    }
}

/**
 * Sets the content description inside a semantics block. InsuranceRow uses it so accessibility
 * services receive the caption as the text's description.
 */
private fun applyContentDescription(label: String, semanticsScope: SemanticsPropertyReceiver) = with(semanticsScope) {
    contentDescription = label
}

/**
 * Centred caption-style text row that renders nothing when text is empty. The caption is attached
 * only as the accessibility description, never drawn, and may itself be empty.
 */
@Composable
fun InsuranceRow(
    text: String = "",
    caption: String = ""
) {
    if (text.isEmpty()) return
    val modifier = Modifier
        .fillMaxWidth()
        .wrapContentSize()
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        val textStyle: TextStyle = MaterialTheme.typography.caption
        Text(
            text = text,
            modifier = Modifier.semantics {
                applyContentDescription(caption, this)
            },
            color = Color(0xFF5B5B5B),
            textAlign = TextAlign.Center,
            style = textStyle
        )
    }
}

/**
 * Row of one or two equal action buttons, Location and optionally More. The side padding is 24dp
 * in portrait and 192dp in landscape, from sideMarginForTabletLandscape. IntrinsicSize.Max gives
 * both buttons the height of the taller one. Each has weight 1, so with showMore false the
 * Location button alone fills the row width.
 */
@Composable
fun LoginPageActionButtonRow(
    location: String = "Location",
    more: String = "More",
    onLocationClick: () -> Unit = {},
    onMoreClick: () -> Unit = {},
    showMore: Boolean = true
) {
    val loginPageActionButtonRowModifier = Modifier
        .fillMaxWidth()
        .height(IntrinsicSize.Max)
        .padding(
            start = sideMarginForTabletLandscape(24.dp),
            top = 0.dp,
            end = sideMarginForTabletLandscape(24.dp),
            bottom = 0.dp
        )
    Row(
        modifier = loginPageActionButtonRowModifier,
        horizontalArrangement = Arrangement.spacedBy(MfaDimens.defaultSize, Alignment.Start),
        verticalAlignment = Alignment.Top
    ) {
        ButtonWithIconOnTop(
            modifier = Modifier.weight(1f),
            onClick = onLocationClick,
            icon = Icons.Filled.LocationOn,
            label = location
        )
        if (showMore) {
            ButtonWithIconOnTop(
                modifier = Modifier.weight(1f),
                onClick = onMoreClick,
                icon = Icons.Filled.MoreHoriz,
                label = more
            )
        }
    }
}

/**
 * Owns the bottom sheet state and the coroutine scope and passes them to PreLoginScreen. The
 * banner's Details click can therefore open the sheet that this layout draws around the screen.
 * The sheet shows the title in bold, a divider, then the detail text.
 */
@OptIn(ExperimentalMaterialApi::class)
@Preview(showBackground = true, backgroundColor = 0xFFFFFF)
@Composable
fun MessageOfDayBottomSheet(
    brandingLoginImage: ImageBitmap? = null,
    signupButtonLabel: String = "Sign Up",
    isSignUpAvailable: Boolean = true,
    loginButtonLabel: String = "Login",
    messageOfTheDayTitle: String = "Message of the Day",
    messageOfTheDayDetail: String = "Details: Message of the Day",
    signUpButtonClicked: () -> Unit = {},
    loginButtonClicked: () -> Unit = {}
) {
    // Starts hidden. skipHalfExpanded makes show() go straight to fully expanded instead of
    // stopping at half height.
    val modalBottomSheetState = rememberModalBottomSheetState(
        ModalBottomSheetValue.Hidden,
        skipHalfExpanded = true
    )
    val coroutineScope = rememberCoroutineScope()
    // An empty detail string keeps PreLoginScreen from showing the banner at all. For example, ""
    // gives true and no banner, while any non-empty text allows it.
    val isMessageOfTheDayDetailEmpty = messageOfTheDayDetail.isEmpty()
    val sheetShape = RoundedCornerShape(
        topStart = MfaDimens.cornerRadius,
        topEnd = MfaDimens.cornerRadius,
        bottomEnd = 0.dp,
        bottomStart = 0.dp
    )
    ModalBottomSheetLayout(
        sheetContent = {
            Column {
                Text(
                    text = messageOfTheDayTitle,
                    modifier = Modifier.padding(MfaDimens.defaultPadding),
                    color = Color.Black,
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.body1
                )
                RowDivider()
                Text(
                    text = messageOfTheDayDetail,
                    modifier = Modifier.padding(MfaDimens.defaultPadding),
                    color = Color.Black,
                    style = MaterialTheme.typography.body1
                )
            }
        },
        sheetState = modalBottomSheetState,
        sheetShape = sheetShape
    ) {
        PreLoginScreen(
            brandingLoginImage = brandingLoginImage,
            signupButtonLabel = signupButtonLabel,
            isSignUpAvailable = isSignUpAvailable,
            loginButtonLabel = loginButtonLabel,
            messageOfTheDayTitle = messageOfTheDayTitle,
            isMessageOfTheDayDetailEmpty = isMessageOfTheDayDetailEmpty,
            signUpButtonClicked = signUpButtonClicked,
            loginButtonClicked = loginButtonClicked,
            bottomSheetState = modalBottomSheetState,
            scope = coroutineScope
        )
    }
}

/**
 * Information strip showing the title followed by an underlined "Details". The text column calls
 * onDetailsClick, and the close button calls onDismissClick. The info and close icons are aligned
 * to the top, so a title that wraps onto several lines grows downward beside them.
 */
@Preview(showBackground = true, backgroundColor = 0xFFFFFF, device = "id:pixel_7")
@Composable
fun MessageOfTheDayBanner(
    title: String = "Message of the Day",
    onDismissClick: () -> Unit = {},
    onDetailsClick: () -> Unit = {}
) {
    val bannerText = buildAnnotatedString {
        // The trailing space separates the title from the underlined word, so a title "Notice"
        // reads "Notice Details".
        append("$title ")
        withStyle(SpanStyle(textDecoration = TextDecoration.Underline)) {
            append("Details")
        }
    }
    val bannerModifier = Modifier
        .fillMaxWidth()
        .background(MaterialTheme.appColors.surface)
        .padding(horizontal = 16.dp, vertical = 8.dp)
    Row(
        modifier = bannerModifier,
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            imageVector = Icons.Filled.Info,
            contentDescription = null,
            modifier = Modifier
                .padding(top = 4.dp, end = 12.dp)
                .align(Alignment.Top),
            tint = Color.White
        )
        // Weight 1 gives the text all width not taken by the two icons, which pushes the close
        // button to the far end.
        Column(
            modifier = Modifier
                .weight(1f)
                .clickable { onDetailsClick() }
        ) {
            Text(
                text = bannerText,
                color = Color.White,
                textAlign = TextAlign.Start,
                style = MaterialTheme.typography.subtitle2
            )
        }
        IconButton(
            onClick = { onDismissClick() },
            modifier = Modifier
                .size(32.dp)
                .align(Alignment.Top)
        ) {
            Icon(imageVector = Icons.Filled.Close, contentDescription = null, tint = Color.White)
        }
    }
}

/**
 * Returns the given margin in portrait and a fixed 192dp in landscape. Only the orientation is
 * checked. For example, margin 24dp gives 24dp in portrait and 192dp in landscape, and the default
 * 0dp gives 0dp or 192dp. Reading LocalConfiguration makes callers recompose when the device
 * rotates.
 */
@Composable
fun sideMarginForTabletLandscape(margin: Dp = 0.dp): Dp {
    var sideMargin = margin
    if (LocalConfiguration.current.orientation == Configuration.ORIENTATION_LANDSCAPE) {
        sideMargin = 192.dp
    }
    return sideMargin
}

// "trailingIcon" shows the icon button, "onNext" is its click and "enabled" is passed on as read-only.
@Composable
fun UsernameTextField(
    modifier: Modifier,
    value: String = "",
    onValueChange: (String) -> Unit = {},
    label: String = "Label",
    trailingIcon: Boolean? = true,
    onNext: () -> Unit = {},
    enabled: Boolean = false
) {
    val focusManager = LocalFocusManager.current
    val interactionSource = remember { MutableInteractionSource() }
    val isFocused: Boolean by interactionSource.collectIsFocusedAsState()

    // Follows isFocused from this field's own interaction source, so the transformation changes as
    // soon as focus enters or leaves the field.
    val visualTransformation: VisualTransformation = if (isFocused) {
        VisualTransformation.None
    } else {
        MaskedVisualTransformation()
    }

    // The keyboard type is Password, as in the password fields, while the IME action is Next
    // instead of Done.
    val keyboardOptions = KeyboardOptions(
        keyboardType = KeyboardType.Password,
        imeAction = ImeAction.Next
    )

    val keyboardActions = KeyboardActions(
        onNext = {
            focusManager.moveFocus(FocusDirection.Down)
        }
    )

    BasicTextFieldUnderlined(
        modifier = modifier,
        value = value,
        onValueChange = onValueChange,
        label = label,
        visualTransformation = visualTransformation,
        readOnly = enabled,
        trailingIcon = {
            if (trailingIcon == true) {
                IconButton(onClick = onNext) {
                    Icon(imageVector = Icons.Filled.Info, contentDescription = null)
                }
            }
        },
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        interactionSource = interactionSource
    )
}
