/*
 * Builds the pre-login screen as the content of a ConstraintLayout and publishes the constraints
 * it records. Each invocation resets the shared layout scope, takes three fresh references, and
 * ties a colored background and an optional branding image to the space above a white bottom panel
 * that holds the logo and the sign-up and login buttons. A message-of-the-day banner is drawn
 * while it is visible and has details. After composition, a side effect clones the scope's
 * recorded constraints and hands them either to the start and end states or to the channel.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.banking.bankinglibrary.login

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Button
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.ConstraintSet
import androidx.constraintlayout.compose.RawConstraintSet
import com.banking.bankinglibrary.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import unnamed.MfaDimens
import unnamed.getMaterialExtendedColors

/**
 * Keeps every input as a field so the composable body can be called as an operator. The states are
 * shared with whoever created them, and this class writes to start, end, contentTracker,
 * compositionSource and bannerVisible.
 */
@OptIn(ExperimentalMaterialApi::class)
internal class PreLoginConstraintContent(
    private val bottomSheetState: ModalBottomSheetState,
    private val brandingLoginImage: ImageBitmap?,
    private val channel: Channel<ConstraintSet>,
    private val compositionSource: Ref<CompositionSource>,
    private val contentTracker: MutableState<Unit>,
    private val end: MutableState<ConstraintSet?>,
    private val bannerVisible: MutableState<Boolean>,
    private val messageOfTheDayDetailEmpty: Boolean,
    private val signUpAvailable: Boolean,
    private val loginButtonClicked: () -> Unit,
    private val loginButtonLabel: String,
    private val messageOfTheDayTitle: String,
    private val layoutScope: ConstraintLayoutScope,
    private val coroutineScope: CoroutineScope,
    private val signUpButtonClicked: () -> Unit,
    private val signupButtonLabel: String,
    private val start: MutableState<ConstraintSet?>,
) {
    @Composable
    operator fun invoke() {
        // Writes the tracker state on each composition, so readers of that state can see that the
        // content ran.
        contentTracker.value = Unit
        // Only an unknown source is replaced, so a source set earlier is kept.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        // Clears the references and constraints recorded by the previous composition before new
        // references are made, so the scope describes only this pass.
        layoutScope.reset()
        val refs = layoutScope.createRefs()
        // The background and the banner image are both linked to containerTag, which the column
        // below claims.
        val backgroundLayoutTag = refs.component1()
        val bannerTag = refs.component2()
        val containerTag = refs.component3()

        Box(
            modifier = with(layoutScope) {
                Modifier.fillMaxSize().constrainAs(
                    backgroundLayoutTag,
                    remember<ConstrainScope.() -> Unit>(containerTag) {
                        {
                            top.linkTo(parent.top)
                            bottom.linkTo(containerTag.top)
                        }
                    },
                )
            }.background(color = MaterialTheme.colors.primary),
            contentAlignment = Alignment.TopStart,
        ) {
            Image(
                painter = painterResource(R.drawable.icon_splash),
                contentDescription = null,
                modifier = Modifier.align(Alignment.Center),
            )
        }

        // Drawn only for a non-null bitmap. It shares the background's vertical links, and
        // FillHeight scales it to that height with its width following the bitmap's aspect ratio.
        brandingLoginImage?.let { image ->
            Image(
                bitmap = image,
                contentDescription = null,
                modifier =
                    with(layoutScope) {
                        Modifier.fillMaxHeight().constrainAs(
                            bannerTag,
                            remember<ConstrainScope.() -> Unit>(containerTag) {
                                {
                                    top.linkTo(parent.top)
                                    bottom.linkTo(containerTag.top)
                                }
                            },
                        )
                    },
                contentScale = ContentScale.FillHeight,
            )
        }

        // Shown only while the banner state is true and the detail is not empty. Setting the state
        // to false, by dismissing or opening details, removes it on the next composition.
        if (bannerVisible.value && !messageOfTheDayDetailEmpty) {
            MessageOfTheDayBanner(
                title = messageOfTheDayTitle,
                onDismissClick = remember { { bannerVisible.value = false } },
                onDetailsClick = remember(coroutineScope, bottomSheetState) {
                    // The handler is rebuilt only when the scope or sheet state changes, so the
                    // banner keeps the same callback across recompositions.
                    PreLoginSheetClick(coroutineScope, bottomSheetState, bannerVisible)
                },
            )
        }
        val actionSectionSpacing = MfaDimens.sectionSpacing

        // The white panel fills the width, wraps its height and is linked only to the parent
        // bottom. Its top edge, and with it the space left above for the background, therefore
        // depends on how tall its children are.
        Column(
            modifier = with(layoutScope) {
                Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .constrainAs(
                        containerTag,
                        remember<ConstrainScope.() -> Unit> {
                            {
                                bottom.linkTo(parent.bottom)
                            }
                        },
                    )
            }.background(
                    color = Color.White,
                    shape = RoundedCornerShape(
                        topStart = MfaDimens.cornerRadius,
                        topEnd = MfaDimens.cornerRadius,
                        bottomStart = 0.dp,
                        bottomEnd = 0.dp,
                    ),
                )
                .padding(
                    horizontal = 0.dp,
                    vertical = MfaDimens.contentPadding,
                ),
            verticalArrangement = Arrangement.spacedBy(
                space = actionSectionSpacing,
                alignment = Alignment.CenterVertically,
            ),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The logo is 42 dp tall and fills the width that is left after sectionSpacing is
            // taken from each side.
            Image(
                painter = painterResource(R.drawable.icon_login_header_logo),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .padding(
                        horizontal = actionSectionSpacing,
                        vertical = 0.dp,
                    ).fillMaxWidth()
                    .height(42.dp),
            )
            // The outlined sign-up button appears only when sign-up is available, while the filled
            // login button below is always shown. Both are inset by contentPadding and use the
            // brand color, for border and text here and as the fill for login.
            if (signUpAvailable) {
                OutlinedButton(
                    onClick = signUpButtonClicked,
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .padding(
                            horizontal = MfaDimens.contentPadding,
                            vertical = 0.dp,
                        ),
                    enabled = true,
                    shape = MaterialTheme.shapes.small,
                    border = BorderStroke(
                        width = 1.dp,
                        color = MaterialTheme.getMaterialExtendedColors().brandColor,
                    ),
                    colors = ButtonDefaults.outlinedButtonColors(
                        contentColor = MaterialTheme.getMaterialExtendedColors().brandColor,
                    ),
                    content = { Text(text = signupButtonLabel) },
                )
            }
            Button(
                onClick = loginButtonClicked,
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(
                        horizontal = MfaDimens.contentPadding,
                        vertical = 0.dp,
                    ),
                enabled = true,
                shape = RoundedCornerShape(MfaDimens.cornerRadius),
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = MaterialTheme.getMaterialExtendedColors().brandColor,
                ),
                content = { Text(text = loginButtonLabel) },
            )
        }

        // Publishes the constraints collected in this composition: the first set seeds
        // start and end, later sets go through the channel.
        SideEffect(
            remember<() -> Unit>(layoutScope, channel) {
                {
                    // The container is cloned so that a later reset of the shared scope cannot
                    // alter the set already handed out.
                    val constraintSet = RawConstraintSet(layoutScope.containerObject.clone())
                    if (start.value != null && end.value != null) {
                        // trySend does not suspend, which a SideEffect body cannot do. If the
                        // channel cannot take the set at once, it is not delivered.
                        channel.trySend(constraintSet)
                    } else {
                        start.value = constraintSet
                        // end points to the same set as start, so both are non-null from now on.
                        // Example: the first composition stores set A in both, and the second
                        // sends set B through the channel.
                        end.value = start.value
                    }
                }
            },
        )
    }
}
