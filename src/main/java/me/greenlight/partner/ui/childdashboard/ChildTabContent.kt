/*
 * Builds the Compose content for one child's dashboard tab as a pull-to-refresh, vertically
 * scrolling column. The column holds card management, a send-money button, spending/savings/giving
 * balances, allowance and chores, a learn card, recent transactions and a powered-by footer.
 * ChildTabContent reads everything from one ChildData and routes each user action one of two ways:
 * to its own callback parameters, or straight to DeepLinkRouter with the child's id and the
 * current Context. Several section helpers emit their cards directly into that column, so the
 * order of their calls is the order on screen. Most cards take their container style from the
 * child's CardType through ToGLUICardType.
 */
package me.greenlight.partner.ui.childdashboard

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import me.greenlight.partner.R
import me.greenlight.partner.data.models.Chore
import me.greenlight.partner.theming.CardType
import me.greenlight.partner.theming.ToGLUICardType
import me.greenlight.partner.ui.compose.OverrideContentColor
import me.greenlight.partner.ui.compose.components.error.SingleItemError
import me.greenlight.partner.ui.compose.components.loading.RectangleShimmerItem
import me.greenlight.partner.ui.navigation.deeplink.DeepLinkRouter
import me.greenlight.ui.component.PullRefresh
import me.greenlight.ui.component.SectionTitle
import me.greenlight.ui.element.Body2
import me.greenlight.ui.element.checkbox
import me.greenlight.ui.element.Caption
import me.greenlight.ui.element.Element
import me.greenlight.ui.element.Full
import me.greenlight.ui.element.Horizontal
import me.greenlight.ui.element.Icon
import me.greenlight.ui.element.Illustration
import me.greenlight.ui.element.Md
import me.greenlight.ui.element.Outlined
import me.greenlight.ui.element.RemoteImage
import me.greenlight.ui.element.Secondary
import me.greenlight.ui.element.Sm
import me.greenlight.ui.element.Small
import me.greenlight.ui.element.Title4
import me.greenlight.ui.element.Display3
import androidx.compose.ui.text.style.TextOverflow
import me.greenlight.ui.element.Xs
import me.greenlight.ui.element.Xxs
import me.greenlight.ui.element.defaultCardPadding
import me.greenlight.ui.token.GLUiTheme
import me.greenlight.ui.token.greenlightDarkColors

/**
 * Text-and-trailing-slot card used by the learn section. The text column takes the remaining width
 * (weight 1f), so trailingContent is measured first and keeps its own size at the end of the row.
 */
@Composable
private fun LearnCard(
    type: CardType,
    title: String,
    body: String,
    caption: String?,
    trailingContent: @Composable () -> Unit,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    type.ToGLUICardType(onClick = onClick, modifier = modifier) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column(modifier = Modifier.weight(1f)) {
                Element.Text.Title4(title)
                // Exactly one Xs gap is emitted whichever branch runs. With no caption it sits
                // between title and body. With a caption it moves below the body and separates
                // body from caption.
                if (caption == null) {
                    Element.Space.Vertical.Xs()
                }
                Element.Text.Body2(body)
                if (caption != null) {
                    Element.Space.Vertical.Xs()
                    Element.Text.Caption(caption)
                }
            }
            // This Md gap is emitted even when trailingContent draws nothing, as in the Unengaged
            // case, so the text column always stops short of the card's end.
            Element.Space.Horizontal.Md()
            trailingContent()
        }
    }
}

/**
 * The engaged lesson image is drawn as a square, this value being used for both height and width.
 */
private val engagedLearnImageSize = 64.dp
internal val unengagedLearnImageWidth = 112.dp
internal val unengagedLearnImageCornerRadius = 8.dp

/**
 * Maps the child's learn-profile state to what the learn slot shows. Engaged and Unengaged are
 * matched by type and carry data; Loading and Error are matched by equality. Every branch receives
 * the same modifier, so the loading and error placeholders keep the learn card's padding.
 */
@Composable
private fun LearnCard(
    type: CardType,
    state: LearnProfileState,
    onTap: () -> Unit,
    onRetry: () -> Unit,
    modifier: Modifier = Modifier,
) {
    when (state) {
        is LearnProfileState.Engaged -> {
            // The level from the engaged state is substituted into the title format string, and
            // the last completed lesson becomes the body text.
            LearnCard(
                type = type,
                title = stringResource(
                    R.string.partner_sdk_child_dashboard_learn_card_engaged_title,
                    state.level
                ),
                body = state.lastLessonCompleted,
                caption = stringResource(R.string.partner_sdk_child_dashboard_learn_card_engaged_caption),
                trailingContent = {
                    RemoteImage(
                        state.image ?: "",
                        null,
                        modifier = Modifier
                            .height(engagedLearnImageSize)
                            .width(engagedLearnImageSize)
                    )
                },
                onClick = onTap,
                modifier = modifier
            )
        }

        is LearnProfileState.Unengaged -> {
            // The unengaged card has fixed texts, no caption and an empty trailing slot, but taps
            // still go to onTap.
            LearnCard(
                type = type,
                title = stringResource(R.string.partner_sdk_child_dashboard_learn_card_unengaged_title),
                body = stringResource(R.string.partner_sdk_child_dashboard_learn_card_unengaged_subtitle),
                caption = null,
                trailingContent = {},
                onClick = onTap,
                modifier = modifier
            )
        }

        LearnProfileState.Loading -> {
            RectangleShimmerItem(modifier = modifier)
        }

        LearnProfileState.Error -> {
            // In the error state a retry calls onRetry, not onTap; ChildTabContent binds it to
            // reloading the learn profile for this child's id.
            SingleItemError(onRefresh = onRetry, modifier = modifier)
        }
    }
}

@Preview(showBackground = true)
@Composable
private fun ChildTabContentPreview() {
    GLUiTheme {}
}

@Preview(showBackground = true)
@Composable
private fun ChildTabContentDarkPreview() {
    GLUiTheme(colors = greenlightDarkColors()) {}
}


/**
 * Shared row card for a balance or allowance, showing an optional leading icon, a title and
 * one-line body, an optional amount, and a trailing link icon. Passing a null icon or null amount
 * removes that element together with the gap next to it.
 */
@Composable
internal fun BalanceCard(
    type: CardType,
    icon: Icon?,
    title: String,
    body: String,
    amount: String?,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    type.ToGLUICardType(onClick = onClick, modifier = modifier) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            if (icon != null) {
                icon.Sm(tint = GLUiTheme.colors.tertiary)
                Element.Space.Horizontal.Md()
            }
            Column(modifier = Modifier.weight(1f)) {
                // The title and body get different content colors, primary and subdued, through
                // OverrideContentColor. Inner text therefore inherits the color instead of taking
                // it as a parameter.
                OverrideContentColor(GLUiTheme.colors.onPrimarySurface) {
                    TitleTextLambda(title)()
                }
                OverrideContentColor(GLUiTheme.colors.onPrimarySurfaceSubdued) {
                    // The body is limited to one line with an ellipsis, so a long body cannot push
                    // the amount or link icon out of the row.
                    BalanceCardBody(body)
                }
            }
            if (amount != null) {
                Element.Space.Horizontal.Xs()
                OverrideContentColor(GLUiTheme.colors.onPrimarySurface) {
                    BalanceCardDisplay(amount)
                }
            }
            Element.Space.Horizontal.Md()
            // The link icon is always the last element, whether or not an amount is shown.
            ExternalLinkIcon()
        }
    }
}

@Preview(showBackground = true)
@Composable
private fun SpendingBalanceCardPreview() {
    GLUiTheme {}
}

@Preview(showBackground = true)
@Composable
private fun SpendingBalanceCardPreviewDark() {
    GLUiTheme(colors = greenlightDarkColors()) {}
}

/**
 * Emits three BalanceCards in a fixed order (spending, savings, giving) separated by Md gaps, with
 * no container of its own. The cards therefore stack inside the caller's Column. The single
 * modifier is applied to each card separately, and a null balance hides that card's amount only.
 */
@Composable
private fun ChildBalancesSection(
    spendingBalance: String?,
    savingsBalance: String?,
    givingBalance: String?,
    showBalanceIcons: Boolean,
    type: CardType,
    onSpendingClick: () -> Unit,
    onSavingsClick: () -> Unit,
    onGivingClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    BalanceCard(
        type = type,
        icon = if (showBalanceIcons) Icon.Card else null,
        title = stringResource(R.string.partner_sdk_child_dashboard_child_balances_spending),
        body = stringResource(R.string.partner_sdk_child_dashboard_child_balances_manage_controls),
        amount = spendingBalance,
        onClick = onSpendingClick,
        modifier = modifier,
    )
    Element.Space.Vertical.Md()
    BalanceCard(
        type = type,
        icon = if (showBalanceIcons) Icon.PiggyBank else null,
        title = stringResource(R.string.partner_sdk_child_dashboard_child_balances_saving),
        body = stringResource(R.string.partner_sdk_child_dashboard_child_balances_manage_goals),
        amount = savingsBalance,
        onClick = onSavingsClick,
        modifier = modifier,
    )
    Element.Space.Vertical.Md()
    BalanceCard(
        type = type,
        icon = if (showBalanceIcons) Icon.Heart else null,
        title = stringResource(R.string.partner_sdk_child_dashboard_child_balances_giving),
        body = stringResource(R.string.partner_sdk_child_dashboard_child_balances_available_balance),
        amount = givingBalance,
        onClick = onGivingClick,
        modifier = modifier,
    )
}

/**
 * Earn section: a title, then an allowance card and a chores card, one of which is always shown
 * even when there is no data. The Context is only used to build the DeepLinkRouter calls, each
 * keyed by data.id.
 */
@Composable
private fun ChoresAndAllowanceSection(
    data: ChildData,
    context: Context,
    onChoreToggled: (choreId: String, completed: Boolean) -> Unit,
) {
    // Chores and Allowance
    SectionTitle(
        title = stringResource(R.string.partner_sdk_child_dashboard_earn_title),
        modifier = Modifier.padding(horizontal = GLUiTheme.spacing.md)
    )

    // Local copy so the allowance null check below can be used for the properties read inside the
    // else branch.
    val choresAndAllowance = data.choresAndAllowance

    // Allowance card — always shown
    if (choresAndAllowance.allowance == null) {
        // With no allowance set, the card offers a link to the set-up flow instead of showing an
        // amount.
        EmptyEarnCard(
            type = data.cardType,
            icon = Icon.MoneyStack,
            title = stringResource(R.string.partner_sdk_child_dashboard_earn_allowance_title),
            subtitle = stringResource(R.string.partner_sdk_child_dashboard_earn_allowance_set_up),
            onClick = { DeepLinkRouter.goToSetAllowance(data.id, context) },
            modifier = Modifier.padding(horizontal = GLUiTheme.spacing.md)
        )
    } else {
        // For an existing allowance its cadence is shown as the body and its amount as the
        // trailing figure, and a tap opens the allowance dashboard.
        BalanceCard(
            type = data.cardType,
            icon = Icon.MoneyStack,
            title = "Allowance",
            body = choresAndAllowance.allowance.cadence,
            amount = choresAndAllowance.allowance.amount,
            onClick = { DeepLinkRouter.goToAllowanceDashboard(data.id, context) },
            modifier = Modifier.padding(horizontal = GLUiTheme.spacing.md)
        )
    }

    Element.Space.Vertical.Md()

    // Chores card — shows chores or empty state (always visible)
    if (choresAndAllowance.chores.isEmpty()) {
        // An empty chore list shows the add-chore prompt; the same add-chore link appears in
        // ChoresContentCard's header when chores exist.
        EmptyEarnCard(
            type = data.cardType,
            icon = Icon.Checklist,
            title = stringResource(R.string.partner_sdk_child_dashboard_earn_chores_title),
            subtitle = stringResource(R.string.partner_sdk_child_dashboard_earn_chores_add_chore),
            onClick = { DeepLinkRouter.goToAddChore(data.id, context) },
            modifier = Modifier.padding(horizontal = GLUiTheme.spacing.md)
        )
    } else {
        // ChoresContentCard gets two separate destinations: onAddChore for the header link and
        // onChoreDashboard for the footer. Checkbox changes go to onChoreToggled unchanged.
        ChoresContentCard(
            type = data.cardType,
            icon = Icon.Checklist,
            title = stringResource(R.string.partner_sdk_child_dashboard_earn_chores_title),
            subtitle = stringResource(R.string.partner_sdk_child_dashboard_earn_chores_add_chore),
            chores = choresAndAllowance.chores,
            onAddChore = { DeepLinkRouter.goToAddChore(data.id, context) },
            onChoreDashboard = { DeepLinkRouter.goToChoreDashboard(data.id, context) },
            onChoreToggled = onChoreToggled,
            modifier = Modifier.padding(horizontal = GLUiTheme.spacing.md)
        )
    }
}

/**
 * Prompt card for an earn item with no data. The outlined box around the subtitle is given no
 * onClick here, so the only handler passed is the outer card's.
 */
@Composable
private fun EmptyEarnCard(
    type: CardType,
    icon: Icon?,
    title: String,
    subtitle: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    type.ToGLUICardType(onClick = onClick, modifier = modifier) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            if (icon != null) {
                icon.Sm(tint = GLUiTheme.colors.tertiary)
                Element.Space.Horizontal.Md()
            }
            Column(modifier = Modifier.weight(1f)) {
                OverrideContentColor(GLUiTheme.colors.onPrimarySurface) {
                    TitleTextLambda(title)()
                }
            }
            Element.Card.Outlined {
                ExternalLinkRow(subtitle)
            }
        }
    }
}

// The card rows' texts (the Java lambda classes of the same names stay out of the build).
@Composable
private fun BalanceCardBody(text: String) =
    Element.Text.Body2(text, lineLimit = 1, overflow = TextOverflow.Ellipsis)

/**
 * Amount text in the Display3 style, used for the balance and allowance figures.
 */
@Composable
private fun BalanceCardDisplay(text: String) = Element.Text.Display3(text)

/**
 * The lock word is chosen first and then substituted into the title format. For example,
 * cardUnlocked = true inserts the partner_sdk_unlocked string, while lastFour is inserted into the
 * subtitle as given.
 */
@Composable
private fun ManageCardSectionContent(lastFour: String, cardUnlocked: Boolean) {
    val lockState = stringResource(if (cardUnlocked) R.string.partner_sdk_unlocked else R.string.partner_sdk_locked)
    Element.Text.Title4(stringResource(R.string.partner_sdk_child_dashboard_manage_childs_card_title, lockState))
    Element.Text.Body2(stringResource(R.string.partner_sdk_child_dashboard_manage_childs_card_subtitle, lastFour))
}

/**
 * Extra-small external-link icon tinted with the theme's line color. It is the trailing marker for
 * balance cards, the card-management row and transaction rows.
 */
@Composable
internal fun ExternalLinkIcon(modifier: Modifier = Modifier) {
    Icon.ExternalLinkFilled.Xs(
        modifier = modifier,
        tint = GLUiTheme.colors.line
    )
}

/**
 * Outlined card for managing the child's card: a decorative card image (null content description),
 * the lock state and last four digits, and a trailing link icon. The whole card forwards taps to
 * onCardManagement.
 */
@Composable
private fun ManageCardSection(
    lastFour: String,
    cardUnlocked: Boolean,
    onCardManagement: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Element.Card.Outlined(
        onClick = onCardManagement,
        modifier = modifier
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Image(
                painter = painterResource(id = R.drawable.partner_card),
                contentDescription = null
            )
            Element.Space.Horizontal.Md()
            Column(modifier = Modifier.weight(1f)) {
                OverrideContentColor(GLUiTheme.colors.onPrimarySurface) {
                    ManageCardSectionContent(
                        lastFour = lastFour,
                        cardUnlocked = cardUnlocked
                    )
                }
            }
            ExternalLinkIcon()
        }
    }
}

@Preview(showBackground = true)
@Composable
private fun TransactionsEmptyStatePreview() {
    GLUiTheme {}
}

@Preview(showBackground = true)
@Composable
private fun TransactionsEmptyStatePreviewDark() {
    GLUiTheme(colors = greenlightDarkColors()) {}
}

/**
 * Shown in place of the transaction list when there are no recent items, inside a secondary-style
 * card.
 */
@Composable
internal fun TransactionsEmptyState(modifier: Modifier = Modifier) {
    Element.Card.Secondary(modifier) { EmptyStateColumnLambda() }
}

/**
 * One recent-activity row. clickable is applied before the caller's modifier, so the caller's
 * padding lies inside the tappable area and the tap target spans the full row width.
 */
@Composable
private fun TransactionsItem(
    message: String,
    date: String,
    showDivider: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(modifier = Modifier.clickable(onClick = onClick).then(modifier)) {
        Element.Space.Vertical.Md()
        Row(verticalAlignment = Alignment.CenterVertically) {
            Column(modifier = Modifier.weight(1f)) {
                OverrideContentColor(GLUiTheme.colors.onPrimarySurface) {
                    Element.Text.Title4(message)
                }
                OverrideContentColor(GLUiTheme.colors.onScreenSurface) {
                    Element.Text.Body2(date)
                }
            }
            // Callers pad only the start, so the Md gap after the icon provides the end inset.
            ExternalLinkIcon()
            Element.Space.Horizontal.Md()
        }
        Element.Space.Vertical.Md()
        // The divider is drawn below the row, so the caller decides which rows get one.
        if (showDivider) Element.Line.Horizontal()
    }
}

/**
 * Lists recent activity, or the empty-state card when there is none. Items get only start padding,
 * so their dividers run to the end edge.
 */
@Composable
private fun TransactionsSection(
    activity: RecentActivity,
    onSeeAll: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(modifier) {
        if (activity.items.isEmpty()) {
            TransactionsEmptyState(modifier = Modifier.padding(horizontal = GLUiTheme.spacing.md))
        } else {
            // A divider goes under every row except the last. For example, with 3 items lastIndex
            // is 2, so rows 0 and 1 get dividers and row 2 does not.
            activity.items.forEachIndexed { index, item ->
                TransactionsItem(
                    message = item.message,
                    date = item.transactionDate,
                    showDivider = index < activity.items.lastIndex,
                    onClick = onSeeAll,
                    modifier = Modifier.padding(start = GLUiTheme.spacing.md)
                )
            }
        }
    }
}

/**
 * Footer made of up to three siblings emitted into the caller's Column: the powered-by logo row,
 * an optional invite-friends block, and the disclaimer row. The same modifier is applied to each
 * of them separately.
 */
@Composable
private fun PoweredByGreenlightSection(
    showInviteFriends: Boolean,
    onInviteFriends: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Top: centered powered-by logo
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(vertical = GLUiTheme.spacing.xxl)
            .testTag("PoweredByGreenlightSection"),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        OverrideContentColor(GLUiTheme.colors.onScreenSurfaceSubdued) {
            Element.Text.Caption(stringResource(R.string.partner_sdk_child_dashboard_powered_by))
        }
        Element.Space.Horizontal.Sm()
        // The logo is announced through its own content description, while the caption beside it
        // is plain text.
        Illustration.GreenlightFullLogoTeal(
            contentDescription = stringResource(R.string.partner_sdk_content_description_powered_by_gl)
        )
    }

    if (showInviteFriends) {
        // This column reuses the logo row's test tag, so a lookup by that tag matches two nodes
        // whenever the invite block is shown.
        Column(
            modifier = modifier
                .fillMaxWidth()
                .padding(bottom = GLUiTheme.spacing.lg)
                .testTag("PoweredByGreenlightSection"),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            OverrideContentColor(GLUiTheme.colors.onScreenSurfaceSubdued) {
                Element.Text.Caption(stringResource(R.string.partner_sdk_child_dashboard_invite_friends_promo))
            }
            Element.Space.Vertical.Sm()
            // The invite button calls onInviteFriends, which ChildTabContent binds to the
            // referral-screen navigation.
            Element.Button.Outlined.Small(
                text = stringResource(R.string.partner_sdk_child_dashboard_invite_friends),
                onClick = onInviteFriends,
                icon = Icon.Send
            )
        }
    }

    // Bottom: centered redirection disclaimer
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(
                start = GLUiTheme.spacing.lg,
                top = GLUiTheme.spacing.sm,
                end = GLUiTheme.spacing.lg,
                bottom = GLUiTheme.spacing.lg
            )
            .testTag("RedirectionDisclaimer"),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top
    ) {
        OverrideContentColor(GLUiTheme.colors.onScreenSurfaceSubdued) {
            Element.Text.Caption(stringResource(R.string.partner_sdk_child_dashboard_card_management_disclaimer))
        }
    }
}

/**
 * Chores card with an add-chore header, one checkbox row per chore, and a footer link to the chore
 * dashboard. The card itself takes no onClick, so only the header box, the checkboxes and the
 * footer respond to taps.
 */
@Composable
internal fun ChoresContentCard(
    type: CardType,
    icon: Icon?,
    title: String,
    subtitle: String,
    chores: List<Chore>,
    onAddChore: () -> Unit,
    onChoreDashboard: () -> Unit,
    onChoreToggled: (choreId: String, completed: Boolean) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Horizontal card padding is zero, so the header divider spans the full card width. Each row
    // adds its own md horizontal padding back.
    type.ToGLUICardType(
        values = PaddingValues(horizontal = 0.dp, vertical = GLUiTheme.spacing.md),
        modifier = modifier
    ) {
        Column {
            Row(
                modifier = Modifier.padding(horizontal = GLUiTheme.spacing.md),
                verticalAlignment = Alignment.CenterVertically
            ) {
                if (icon != null) {
                    icon.Sm(tint = GLUiTheme.colors.tertiary)
                    Element.Space.Horizontal.Md()
                }
                Column(modifier = Modifier.weight(1f)) {
                    OverrideContentColor(GLUiTheme.colors.onPrimarySurface) {
                        TitleTextLambda(title)()
                    }
                }
                Element.Card.Outlined(onClick = onAddChore) {
                    ExternalLinkRow(subtitle)
                }
            }
            Element.Line.Horizontal(modifier = Modifier.padding(vertical = GLUiTheme.spacing.md))
            // spacedBy also spaces the dividers. Between two chores the layout is a row, an md
            // gap, the inset divider, an md gap, then the next row.
            Column(verticalArrangement = Arrangement.spacedBy(GLUiTheme.spacing.md)) {
                chores.forEachIndexed { index, chore ->
                    // Divider between consecutive chores
                    if (index > 0) {
                        Element.Line.Horizontal(modifier = Modifier.padding(start = defaultCardPadding))
                    }
                    Row(
                        modifier = Modifier.padding(horizontal = GLUiTheme.spacing.md),
                        verticalAlignment = Alignment.Top
                    ) {
                        // The checked value is read from chore.completed on each composition, and
                        // a change only reports the chore's id and new state upward. The box
                        // reflects a toggle once the caller supplies updated chore data.
                        Element.checkbox(
                            checked = chore.completed,
                            onCheckedChange = { newState ->
                                onChoreToggled(chore.id, newState)
                            }
                        )
                        Spacer(modifier = Modifier.width(GLUiTheme.spacing.md))
                        Column(modifier = Modifier.weight(1f)) {
                            OverrideContentColor(GLUiTheme.colors.onPrimarySurface) {
                                // ChoreNameLambda and ChoreStatusLambda each return a composable
                                // that is invoked at once, inside the primary and subdued color
                                // overrides.
                                ChoreNameLambda(chore)()
                            }
                            Element.Space.Vertical.Xxs()
                            OverrideContentColor(GLUiTheme.colors.onPrimarySurfaceSubdued) {
                                ChoreStatusLambda(chore)()
                            }

                        }

                    }
                }
            }
            // Keeps an md gap between the last chore row and the full-width dashboard link.
            Spacer(modifier = Modifier.height(GLUiTheme.spacing.md))
            Element.Card.Outlined(
                onClick = onChoreDashboard,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = GLUiTheme.spacing.md)
            ) {
                ExternalLinkRow(stringResource(R.string.partner_sdk_child_dashboard_earn_card_learn_more))
            }
        }
    }
}

@Preview(showBackground = true)
@Composable
private fun ChoresContentCardPreview() {
    GLUiTheme {}
}

/**
 * Entry composable for one child's tab. Refresh and retry are handed to the caller's callbacks,
 * while navigation to card, balance, allowance, chore and history screens goes straight through
 * DeepLinkRouter with child.id. Learn-card taps receive the whole ChildData, but a retry passes
 * only the id.
 */
@Composable
internal fun ChildTabContent(
    child: ChildData,
    isRefreshing: Boolean,
    showInviteFriends: Boolean,
    navigateToReferralScreen: () -> Unit,
    onRefresh: () -> Unit,
    onRetryLoadingLearnProfile: (childId: Int) -> Unit,
    onTapSendMoneyToChild: () -> Unit,
    onChoreToggled: (choreId: String, completed: Boolean) -> Unit,
    onTapLearnCard: (ChildData) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Read once per composition and captured by the navigation lambdas below, since DeepLinkRouter
    // needs a Context.
    val context = LocalContext.current
    // PullRefresh wraps the scrolling column. Its spinner follows isRefreshing, and a pull calls
    // onRefresh without changing child itself.
    PullRefresh(isRefreshing = isRefreshing, onRefresh = onRefresh) {
        // rememberScrollState keeps the scroll position across recompositions, such as after a
        // refresh delivers new data.
        Column(
            modifier = modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .testTag("Scroll")
        ) {
            Element.Space.Vertical.Md()
            ManageCardSection(
                lastFour = child.lastFour,
                cardUnlocked = child.cardUnlocked,
                onCardManagement = { DeepLinkRouter.goToGreenlightCardManagementHubScreen(child.id, context) },
                modifier = Modifier.padding(horizontal = GLUiTheme.spacing.md)
            )
            Element.Space.Vertical.Md()
            Element.Button.Primary.Full(
                text = stringResource(R.string.partner_sdk_child_dashboard_send_money),
                onClick = onTapSendMoneyToChild,
                modifier = Modifier.padding(horizontal = GLUiTheme.spacing.md)
            )

            // Current Balances: <child firstname>
            SectionTitle(
                title = stringResource(
                    R.string.partner_sdk_child_dashboard_child_balances_title,
                    child.firstName
                ),
                modifier = Modifier.padding(horizontal = GLUiTheme.spacing.md)
            )
            // The balance cards use the child's CardType like the other sections; showBalanceIcons
            // toggles the icons on all three cards together.
            ChildBalancesSection(
                spendingBalance = child.spendingBalance,
                savingsBalance = child.savingsBalance,
                givingBalance = child.givingBalance,
                showBalanceIcons = child.showBalanceIcons,
                type = child.cardType,
                onSpendingClick = { DeepLinkRouter.goToGreenlightSpendingScreen(child.id, context) },
                onSavingsClick = { DeepLinkRouter.goToGreenlightSavingScreen(child.id, context) },
                onGivingClick = { DeepLinkRouter.goToGreenlightGivingScreen(child.id, context) },
                modifier = Modifier.padding(horizontal = GLUiTheme.spacing.md)
            )

            // Chores / Allowance
            ChoresAndAllowanceSection(child, context, onChoreToggled)

            // Learn
            SectionTitle(
                title = stringResource(R.string.partner_sdk_child_dashboard_learn_section_title),
                modifier = Modifier.padding(horizontal = GLUiTheme.spacing.md)
            )
            // The learn slot's appearance depends entirely on child.learnProfile, so loading and
            // error states appear here without affecting the other sections.
            LearnCard(
                type = child.cardType,
                state = child.learnProfile,
                onTap = { onTapLearnCard(child) },
                onRetry = { onRetryLoadingLearnProfile(child.id) },
                modifier = Modifier.padding(horizontal = GLUiTheme.spacing.md)
            )

            // Transactions
            SectionTitle(
                title = stringResource(R.string.partner_sdk_child_dashboard_child_transactions_title),
                modifier = Modifier.padding(horizontal = GLUiTheme.spacing.md)
            )
            // No modifier is passed: the items set their own start padding, and the empty state
            // sets its own horizontal padding.
            TransactionsSection(
                activity = child.recentActivity,
                onSeeAll = { DeepLinkRouter.goToGreenlightSpendHistoryScreen(child.id, context) }
            )

            // Powered-by logo and redirection disclaimer
            PoweredByGreenlightSection(showInviteFriends, navigateToReferralScreen)
        }

    }
}
