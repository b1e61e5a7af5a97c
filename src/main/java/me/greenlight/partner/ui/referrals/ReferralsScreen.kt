/*
 * Renders a referral invitation page from a PartnerReferral payload and lets the user share the
 * referral text through the system share sheet. ReferralScreen fills one column with a
 * back-enabled top bar, a header image, the title, the body text and a marketing image, then adds
 * a second column that holds a single primary button. Tapping the button passes the context
 * captured during composition to shareReferral, which wraps the text in an ACTION_SEND intent
 * shown through a chooser.
 */
package me.greenlight.partner.ui.referrals

import android.content.Context
import android.content.Intent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import me.greenlight.coverage.ExcludeFromGeneratedCoverageReport
import me.greenlight.partner.data.models.PartnerReferral
import me.greenlight.ui.Screen
import me.greenlight.ui.component.Base
import me.greenlight.ui.component.Component
import me.greenlight.ui.element.Body1
import me.greenlight.ui.element.Display3
import me.greenlight.ui.element.Element
import me.greenlight.ui.element.Full
import me.greenlight.ui.element.Lg
import me.greenlight.ui.element.Md
import me.greenlight.ui.element.RemoteImage
import me.greenlight.ui.element.Xxs
import me.greenlight.ui.token.GLUiTheme
import me.greenlight.ui.token.greenlightLightColors

@ExcludeFromGeneratedCoverageReport("View")
@Composable
fun ReferralScreen(
    referralPayload: PartnerReferral,
    referralContent: String,
    onNavigateUp: () -> Unit
) {
    // The context is read here, in composable scope, because a CompositionLocal cannot be read
    // inside the non-composable click lambda; the lambda captures this value instead.
    val ctx = LocalContext.current

    Screen {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(GLUiTheme.colors.screenSurface),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The back arrow calls onNavigateUp, and the bar title is a fixed string rather than a
            // value taken from the payload.
            Component.TopNavBar.Back.Base("Invite Friends", onNavigateUp)

            RemoteImage(referralPayload.referralHeaderLogo, "Bank Logo Image")

            Element.Space.Vertical.Md()

            Element.Text.Display3(
                text = referralPayload.referralTitle,
                modifier = Modifier.padding(16.dp),
                textAlign = TextAlign.Center
            )

            Element.Space.Vertical.Xxs()

            Element.Text.Body1(
                text = referralPayload.referralText,
                modifier = Modifier.padding(16.dp),
                textAlign = TextAlign.Center
            )

            Element.Space.Vertical.Lg()

            RemoteImage(referralPayload.referralBodyLogo, "Marketing Image")
        }

        // wrapContentHeight(Alignment.Bottom) aligns this column's content to the bottom of
        // whatever height it is given.
        Column(
            modifier = Modifier.wrapContentHeight(Alignment.Bottom),
            verticalArrangement = Arrangement.Bottom,
            horizontalAlignment = Alignment.Start,
        ) {
            Element.Button.Primary.Full(
                referralPayload.referralCtaText,
                { shareReferral(ctx, referralContent) },
                Modifier.padding(16.dp),
            )
        }
    }
}


private fun shareReferral(ctx: Context, referralContent: String) {
    // A chooser makes the system show the app picker on every share, and the null title leaves the
    // default heading.
    ctx.startActivity(
        Intent.createChooser(
            Intent().apply {
                action = Intent.ACTION_SEND
                putExtra(Intent.EXTRA_TEXT, referralContent)
                // The text/plain type limits targets to apps that accept plain text, matching the
                // EXTRA_TEXT extra.
                type = "text/plain"
            },
            null
        )
    )
}

@Composable
@Preview(showBackground = true)
private fun ReferralScreenPreview() {
    GLUiTheme(greenlightLightColors()) {
    }
}
