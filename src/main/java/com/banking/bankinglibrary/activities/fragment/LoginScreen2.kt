/*
 * Draws the login page in Compose: an app bar, a white card with the logo, credential fields,
 * remember-me switch, forgot link, login button and insurance details, then a location/more row,
 * all in one scrolling column. A message banner can be drawn over it. Field values and flags live
 * in state holders owned by the LoginFragment; the composables read them and their callbacks write
 * back into them, so the fragment sees every edit. The constructor fixes labels, configuration and
 * sheet state for one instance, and the lambda fields hold the navigation and dismissal actions
 * used by the buttons and banner.
 */
package com.banking.bankinglibrary.activities.fragment

import android.content.Intent

import androidx.compose.foundation.Image
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import navigation.ItemActionFactory
import navigation.NavigationActionHandler

import com.banking.bankinglibrary.R
import com.banking.bankinglibrary.activities.MoreOptionsActivity
import com.banking.bankinglibrary.controller.IFSActivityController
import com.banking.bankinglibrary.login.ForgotUserNameOrPasswordRow
import com.banking.bankinglibrary.login.InsuranceRow
import com.banking.bankinglibrary.login.ButtonRow
import com.banking.bankinglibrary.login.LoginPageActionButtonRow
import com.banking.bankinglibrary.login.MessageOfTheDayBanner
import com.banking.bankinglibrary.login.PasswordTextField
import com.banking.bankinglibrary.login.sideMarginForTabletLandscape
import com.banking.bankinglibrary.login.SwitchRow
import com.banking.bankinglibrary.login.UsernameTextField
import com.banking.bankinglibrary.model.JSON.fiConfiguration.LoginPageConfiguration
import com.banking.bankinglibrary.model.JSON.navigation.item.Item
import com.banking.bankinglibrary.navigation.StaticNavigationItem
import com.banking.bankinglibrary.utils.LoginValidator
import com.banking.bankinglibrary.utils.PreferenceUtils
import com.banking.bankinglibrary.utils.Utils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import logging.AppLog

/**
 * Holds everything the screen needs as constructor values. Only the fragment's state holders
 * change while it is shown, so labels, flags and configuration stay the same for the life of an
 * instance.
 */
private class LoginScreen2(
    private val scrollState: ScrollState,
    private val fragment: LoginFragment,
    private val message: String,
    private val bannerText: String,
    private val scope: CoroutineScope,
    private val sheetState: ModalBottomSheetState,
    private val enabled: Boolean,
    private val usernameLabel: String,
    private val configuration: LoginPageConfiguration?,
    private val passwordLabel: String,
    private val rememberMeFlag: Boolean?,
    private val rememberMeLabel: String,
    private val forgotText: String,
    private val loginButtonText: String
) {
    // ======================================================================
    // ACTIONS
    // ======================================================================

    private val navigateToLocations: (ColumnScope, LoginFragment) -> Unit =
        { _, fragmentRef ->
            val locations: Item = NavigationActionHandler.findItemById(StaticNavigationItem.LOCATIONS.id)
                ?: run {
                    // The fallback runs only when findItemById returns null, so navigation still
                    // proceeds when the navigation data has no locations entry.
                    AppLog.info("Location is not part of navigation and so creating a new item with available info")
                    // The locations id is placed in both id positions and the type is STANDARD, so
                    // getDestinationForItem below gets an item it can resolve the same way as one
                    // from the navigation data.
                    Item(
                        null,
                        null,
                        StaticNavigationItem.LOCATIONS.id,
                        StaticNavigationItem.LOCATIONS.id,
                        null,
                        null,
                        Item.Type.STANDARD
                    )
                }
            NavigationActionHandler.performAction(
                ItemActionFactory.ActionBuilder(fragmentRef.activity as IFSActivityController)
                    .setItem(locations)
                    .setOptions(Utils.getDefaultNavigationOptions())
                    .setDestination(NavigationActionHandler.getDestinationForItem(locations))
                    .build()
            )
        }

    /**
     * Starts MoreOptionsActivity with the fragment's activity as the Intent context, so the
     * fragment's activity must be an IFSActivityController or the cast fails.
     */
    private val openMoreOptions: (LoginFragment) -> Unit =
        { fragmentRef ->
            val intent = Intent(fragmentRef.activity as IFSActivityController, MoreOptionsActivity::class.java)
            fragmentRef.startActivity(intent)
        }

    /**
     * Hides the banner at once and writes the interaction flag to preferences, so other code
     * reading that key can tell the user has already dismissed the message.
     */
    private val dismissLoginMessage: (LoginFragment) -> Unit =
        { fragmentRef ->
            fragmentRef.getShowMessageState().value = false
            PreferenceUtils.putBoolean("isInteractedWithLoginMessage", true)
        }

    /**
     * The sheet is hidden inside a coroutine, so the state and preference writes below run
     * straight away without waiting for the hide to finish.
     */
    private val hideSheetAndDismissMessage: (CoroutineScope, LoginFragment, ModalBottomSheetState) -> Unit =
        { scopeRef, fragmentRef, sheetStateRef ->
            scopeRef.launch { sheetStateRef.hide() }
            fragmentRef.getShowMessageState().value = false
            PreferenceUtils.putBoolean("isInteractedWithLoginMessage", true)
        }

    /**
     * Draws the whole screen and calls back into the fragment for every user action, so it must be
     * composed while the fragment is attached. requireActivity below throws otherwise.
     */
    @Composable
    fun Content() {
        // The banner is the Box's last child, so it is drawn above the scrolling column.
        Box(modifier = Modifier, contentAlignment = Alignment.TopStart) {
            // The shared scrollState lets the card, fields and action row scroll as one unit, with
            // 24dp between each child.
            Column(
                modifier = Modifier
                    .verticalScroll(scrollState)
                    .padding(bottom = 24.dp),
                verticalArrangement = Arrangement.spacedBy(24.dp, Alignment.Top),
                horizontalAlignment = Alignment.Start,
            ) {
                TopAppBar(
                    title = AppBarResources.titleSlot(),
                    navigationIcon = { NavigationIcon(fragment = fragment) },
                    backgroundColor = MaterialTheme.colors.primary,
                    elevation = 0.dp
                )

                // Padding is applied before the background, so the white rounded card is inset
                // from the screen edges and the top by those margins.
                Box(
                    modifier = Modifier
                        .offset(x = 0.dp, y = 0.dp)
                        .fillMaxWidth()
                        .padding(
                            start = sideMarginForTabletLandscape(24.dp),
                            end = sideMarginForTabletLandscape(24.dp),
                            top = dimensionResource(id = R.dimen.modern_login_ui_tablet_padding),
                        )
                        .background(Color.White, shape = RoundedCornerShape(12.dp)),
                    contentAlignment = Alignment.TopCenter
                ) {
                    Column(
                        modifier = Modifier
                            .padding(horizontal = 24.dp, vertical = 32.dp)
                            .background(Color.White),
                        verticalArrangement = Arrangement.spacedBy(24.dp, Alignment.Top),
                        horizontalAlignment = Alignment.Start,
                    ) {
                        Image(
                            painter = painterResource(R.drawable.icon_login_header_logo),
                            modifier = Modifier
                                .align(Alignment.CenterHorizontally)
                                .fillMaxWidth()
                                .height(42.dp),
                            contentDescription = "Logo"
                        )

                        // Called during composition, so it runs again on each recomposition of
                        // this column.
                        fragment.showFdicLayout()
                        // remember keyed on the fragment keeps the same handler across
                        // recompositions and creates a new one only when the fragment instance
                        // changes.
                        val backspaceHandler = remember(fragment) { BackspaceKeyHandler(fragment) }
                        val keyHandler = remember(fragment) { KeyEventHandler(fragment) }

                        // Typing writes straight into the fragment's username state. The
                        // sheet-open flag is read on each composition, so the field updates
                        // whenever that state changes.
                        UsernameTextField(modifier = Modifier.onKeyEvent(backspaceHandler), fragment.getUsernameState().value, updateUsername = { fragment.getUsernameState().value = it }, usernameLabel, fragment.getSheetOpenState().value, onNext = { fragment.showChooseUserSheetStatic() })
                        // The field is visible only when the mask mode is exactly "VISIBLE". The
                        // toggle sets "VISIBLE" only from "MASKED" and sets "MASKED" from any
                        // other value. An edit longer than the max length from resources is
                        // dropped: with a limit of 20, a 21-character value leaves the stored 20
                        // characters unchanged.
                        PasswordTextField(
                            modifier = Modifier.onPreviewKeyEvent(keyHandler),
                            password = fragment.getPasswordState().value,
                            passwordLabel = passwordLabel,
                            isPasswordShowEyesEnabled = configuration?.isShowPasswordEnabled,
                            isPasswordVisible = fragment.getMaskModeState().value == "VISIBLE",
                            togglePasswordVisibility = { fragment.getMaskModeState().value = if (fragment.getMaskModeState().value == "MASKED") "VISIBLE" else "MASKED" },
                            updatePassword = {
                                val maxLength = Utils.getStringForId(R.string.default_password_maxlength).toInt()
                                if(it.length <= maxLength)fragment.getPasswordState().value = it },
                            onSubmit = { fragment.triggerLogin() }
                        )
                        // A null rememberMeFlag counts as false, so the switch row gets isRemember
                        // = false unless the configuration flag is explicitly true.
                        SwitchRow(
                            isRemember = rememberMeFlag == true,
                            checked = fragment.getRememberMeState().value,
                            rememberMeLabel = rememberMeLabel,
                            updateChecked = { fragment.getRememberMeState().value = it }
                        )
                        ForgotUserNameOrPasswordRow(forgotText)
                        {
                            // The forgot-login URL is built from the possibly null configuration
                            // each time the row is tapped.
                            fragment.openWebViewFromCallback(Utils.getForgotLoginUrl(configuration))
                        }
                        // Login from this button and from the password field's submit action both
                        // go through triggerLogin. Biometric status changes are written into the
                        // retail-user state, which is passed back into this row on the next
                        // composition.
                        ButtonRow(
                            loginButtonText, { fragment.triggerLogin() },
                            fragment.getRetailUserState().value,
                            fragment.requireActivity(),
                            onBiometricChanged = { status ->
                                AppLog.info("Biometric update called $status")
                                fragment.getRetailUserState().value = status
                            },
                        )
                        // insuranceInfo is called twice, once for the name and once for the
                        // number.
                        InsuranceRow(LoginValidator.insuranceInfo().name, LoginValidator.insuranceInfo().number)
                    }
                }

                // The left button's label is looked up for the locations id, and its tap goes
                // through navigateToLocations.
                val btnLabel = Utils.getLabelForLocationOrSignUp(StaticNavigationItem.LOCATIONS.id)
                val moreLabel = Utils.getStringForId(R.string.navigation_more)
                // The row is given enabled from the constructor, while the credential card has no
                // such flag.
                LoginPageActionButtonRow(btnLabel, moreLabel,
                    onLocationButtonClick = { navigateToLocations(this, fragment) },
                    onMoreOptionsButtonClick = { openMoreOptions(fragment) },
                    enabled = enabled
                )
            }

            // Both the fragment's show flag and a non-empty message are needed, but the banner
            // text is bannerText, so message only gates whether it appears.
            if (fragment.getShowMessageState().value && message.isNotEmpty()) {
                // Dismiss only clears the flag, while hide also closes the bottom sheet. Both
                // write the same preference key.
                MessageOfTheDayBanner(
                    messageText = bannerText,
                    onDismiss = { dismissLoginMessage(fragment) },
                    onHide = { hideSheetAndDismissMessage(scope, fragment, sheetState) }
                )
            }
        }
    }
}
