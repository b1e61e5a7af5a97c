/*
 * Shows a Compose confirmation screen with a title, an image, a message and navigation buttons,
 * hosted in a view-binding layout. onCreateView inflates the binding and onViewCreated then sets
 * the Compose content, so the lateinit binding is assigned before it is read. The message text
 * comes from the user profile configuration and the button set from Utils.isUasEnabled. Every
 * button ends in navigateToAccountDetail, which starts HomePageController through the injected
 * router. Both linking callbacks clear the pending-logout flag on BankingDataManager.
 */
package com.banking.bankinglibrary.activities.fragment

import android.content.Intent
import android.os.Bundle
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import navigation.NavigationConfig
import routing.CryptoTradeRouter
import com.banking.bankinglibrary.R
import com.banking.home.controllers.HomePageController
import com.banking.bankinglibrary.controller.IFSActivityController
import com.banking.bankinglibrary.model.JSON.userConfiguration.UserProfileConfiguration
import com.banking.bankinglibrary.utils.StartActivityForResultContract
import com.banking.bankinglibrary.utils.Utils
import dagger.hilt.android.AndroidEntryPoint
import databinding.ProfileLinkingConfirmationLayoutBinding
import javax.inject.Inject
import config.UserConfigurationStore
import logging.AppLog
import unnamed.AppColorScheme
import unnamed.MfaTheme
import unnamed.brandAccentColor
import unnamed.toColor
import unnamed.ColorBuilder
import unnamed.MfaDimens
import data.BankingDataManager

@AndroidEntryPoint
class ProfileLinkingConfirmationFragment : BaseMessageFragment() {
    @Inject
    lateinit var router: CryptoTradeRouter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
    savedInstanceState: Bundle?): View {
        // The binding is built from the fragment's own layoutInflater rather than the inflater
        // parameter, and attachToParent is false because the fragment manager adds the returned
        // root itself.
        profileLinkingConfirmationLayoutBinding =
            ProfileLinkingConfirmationLayoutBinding.inflate(layoutInflater, container, false)


        return profileLinkingConfirmationLayoutBinding.root
    }
    /**
     * Lateinit, so any read before onCreateView, such as calling
     * setupPersonalProfileLinkConfirmationCompose too early, throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var profileLinkingConfirmationLayoutBinding: ProfileLinkingConfirmationLayoutBinding

    /**
     * The error and success callbacks behave the same: each logs at error level and sets
     * isLogoutPending to false, so the outcome of linking does not change the logout state.
     */
    override fun onProfileLinkingError(message: Message?) {
        AppLog.error("Logging out the target user on the confirmation screen - Error linking profile")
        BankingDataManager.getInstance().isLogoutPending = false
    }

    override fun onProfileLinking(msg: Message?) {
        AppLog.error("Logging out the target user on the confirmation screen - Linking profile")
        BankingDataManager.getInstance().isLogoutPending = false
    }

    @Composable
    fun SetUpGoToHomeButton() {
        // The click goes straight to navigateToAccountDetail without touching the open-summary
        // flag, so HomePageController sees whatever value the flag already had.
        Button(onClick = {
            this.navigateToAccountDetail() },
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = MfaDimens.defaultPadding),
            shape = RoundedCornerShape(MfaDimens.smallPadding),
            colors = ButtonDefaults.buttonColors(
                backgroundColor = brandAccentColor)
        ) {
            Text(text = stringResource(R.string.go_to_home)) }
    }

    @Composable
    fun SetUpGoToUASButton() {
        // The open-summary flag is set before navigating, so it is already in place when
        // HomePageController is launched. The home buttons never set or clear it.
        Button(onClick = {
            BankingDataManager.getInstance().setOpenUnifiedAccountSummary(true)
            navigateToAccountDetail() },
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = MfaDimens.defaultPadding),
            shape = RoundedCornerShape(MfaDimens.smallPadding),
            colors = ButtonDefaults.buttonColors(
                backgroundColor = brandAccentColor)
        ) {
            Text(text = stringResource(R.string.go_to_unified_accounts_summary)) }
    }

    @Composable
    fun SetUpOutlinedGoToHomeButton() {
        // The border and the text share one colour, each built by a fresh ColorBuilder on every
        // recomposition.
        OutlinedButton(onClick =
        {
            this.navigateToAccountDetail()
        },
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(top = MfaDimens.defaultPadding),
            shape = RoundedCornerShape(MfaDimens.smallPadding),
            border = BorderStroke(1.dp, ColorBuilder().build().toColor()),
            colors = ButtonDefaults.outlinedButtonColors(
                contentColor = ColorBuilder().build().toColor())
        ) {
            Text(text = stringResource(R.string.go_to_home)) }
    }

    @Composable
    fun SetUpProfileConfirmationComposeDetails() {
        // The Box only anchors the column to the top start, and all content lives in the scrolling
        // Column.
        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.TopStart
        ) {
            Column(modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState()) // Adding scroll ability
                .padding(MfaDimens.defaultPadding),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start) {

                val title = stringResource(id = R.string.personal_profile_link_confirmation_title)

                Text(
                    text = title,
                    modifier = Modifier.padding(MfaDimens.smallPadding),
                    fontWeight = FontWeight.ExtraBold,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.h5
                )

                Spacer(modifier = Modifier.height(MfaDimens.sectionSpacing))
                // Two spacers in a row give a gap of twice sectionSpacing between the title and
                // the image.
                Spacer(modifier = Modifier.height(MfaDimens.sectionSpacing))

                Image(
                    painter = painterResource(R.drawable.profile_linking_confirmation),
                    contentDescription = stringResource(id = R.string.personal_profile_link_confirmation_title),
                    modifier = Modifier
                        .fillMaxWidth()
                        .align(Alignment.CenterHorizontally)
                        .height(240.dp)
                )

                Spacer(modifier = Modifier.height(MfaDimens.sectionSpacing))

                Text(
                    text = confirmationMessage,
                    modifier = Modifier.padding(MfaDimens.defaultPadding),
                    fontSize = AppColorScheme.bodyTextSize(),
                    fontWeight = FontWeight.Normal,
                    style = MaterialTheme.typography.body2
                )

                Spacer(modifier = Modifier.weight(1f))

                // With UAS enabled both the summary and the home button are offered
                if (Utils.isUasEnabled()) {
                    SetUpGoToUASButton()
                    SetUpOutlinedGoToHomeButton()
                } else {
                    SetUpGoToHomeButton()
                }

            }
        }
    }

    /**
     * Backed by no field, so every read calls hasUnifiedAccountSummary and resources again;
     * resources needs the fragment attached, or it throws IllegalStateException.
     */
    val confirmationMessage: String
        get() = if (hasUnifiedAccountSummary()) {
            resources.getString(R.string.personal_profile_link_confirmation_message_with_unified_accounts_summary)
        } else {
            resources.getString(R.string.personal_profile_link_confirmation_message)
        }

    fun hasUnifiedAccountSummary(): Boolean {
        // Fetches the profile configuration on each call, so a change in the store shows up the
        // next time the message is read.
        val userProfileConfiguration = UserConfigurationStore.get(UserProfileConfiguration::class.java)
        return userProfileConfiguration.isUnifiedAccountSummaryEnabled
    }

    fun navigateToAccountDetail() {
        // Clears the pending-navigation flag before the launch, so the flag is already false when
        // HomePageController starts.
        NavigationConfig.setPendingNavigation(false)
        val startAccountDetailsActivity =
            Intent(requireActivity() as IFSActivityController, HomePageController::class.java)
        // The four boolean arguments are passed as they stand, and how they affect the launch is
        // decided inside StartActivityForResultContract.
        StartActivityForResultContract.launchActivity(
            router,
            activity,
            startAccountDetailsActivity,
            true,
            false,
            false,
            true
        )
    }

    // Compose Setup
    fun setupPersonalProfileLinkConfirmationCompose() {
        // setContent replaces any earlier composition in the ComposeView, so calling this again
        // rebuilds the screen rather than stacking it.
        this.profileLinkingConfirmationLayoutBinding.personalProfileLinkConfirmationComposeView.setContent {
            MfaTheme {
                SetUpProfileConfirmationComposeDetails()
            }
        }
    }

    override fun onPause() {
        // Unregistering in onPause matches the register call in onResume, so the fragment takes
        // bus events only while resumed and is never registered twice.
        Utils.getEventBus().unregister(this)
        super.onPause()
    }

    override fun onResume() {
        Utils.getEventBus().register(this)
        super.onResume()
    }

    override fun onSaveInstanceState(saveState: Bundle) {
        // Only the base state is saved; the screen rebuilds its content from configuration, so it
        // keeps nothing of its own across recreation.
        super.onSaveInstanceState(saveState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after super.onViewCreated and after onCreateView has assigned the binding, which
        // the Compose setup needs.
        setupPersonalProfileLinkConfirmationCompose()
    }

}
