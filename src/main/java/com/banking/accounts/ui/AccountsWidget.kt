/*
 * Lays out the home page's account lists in code. A loading spinner, a banner and an action button
 * sit above the internal section, which holds its rows and its message view, and the external
 * section, which holds a count row, a collapsible list and its message view. Callers drive the
 * widget step by step: showLoading, then showInternalAccounts or showExternalAccounts to rebuild a
 * list, or showAccountsMessage or showAccountsError in its place; hideLoading is a separate call.
 * Every row is built by row, which reports taps through the caller's lambdas.
 */
package com.banking.accounts.ui

import accountsmodels.IconTitleIconModel
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.banking.R
import com.banking.accounts.models.AccountCardModel
import com.banking.core.models.response.AccountsResponseModel
import com.banking.core.models.response.ActionModel
import com.banking.core.models.response.ErrorResponse
import java.text.NumberFormat
import java.util.Locale

/**
 * The home page's accounts: the bank's accounts (favourites, then the others) and the accounts at
 * other institutions, each a row with its name, number and balance; a message with "Try again"
 * when a list could not be loaded.
 */
class AccountsWidget @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    /** A section's message with its "Try again" button. */
    class AccountsMessageView(context: Context) : LinearLayout(context) {
        val message = TextView(context)
        private val tryAgain = Button(context).apply { setText(R.string.accounts_try_again) }

        init {
            orientation = VERTICAL
            addView(message)
            addView(tryAgain)
            // Starts hidden; only showAccountsMessage and showAccountsError reveal it.
            visibility = GONE
        }

        fun getTryAgainButton(): Button = tryAgain
    }

    private val loading = ProgressBar(context).apply { visibility = GONE }
    private val banner = TextView(context).apply { visibility = GONE }
    private val utility = Button(context).apply { visibility = GONE }
    private val internalSection = LinearLayout(context).apply { orientation = VERTICAL }
    private val internalTabs = LinearLayout(context).apply { orientation = VERTICAL }
    private val internalMsgView = AccountsMessageView(context)
    private val externalSection = LinearLayout(context).apply { orientation = VERTICAL; visibility = GONE }
    private val externalGroupingRow = TextView(context)
    private val externalList = LinearLayout(context).apply { orientation = VERTICAL }
    private val externalMsgView = AccountsMessageView(context)
    /**
     * Balances are formatted as US dollars whatever the device locale, so 1234.5 becomes
     * "$1,234.50".
     */
    private val currency = NumberFormat.getCurrencyInstance(Locale.US)

    init {
        orientation = VERTICAL
        listOf(loading, banner, utility, internalSection, externalSection).forEach(::addView)
        internalSection.addView(internalTabs)
        internalSection.addView(internalMsgView)
        listOf(externalGroupingRow, externalList, externalMsgView).forEach(externalSection::addView)
    }

    fun getInternalAccountsMsgView(): AccountsMessageView = internalMsgView

    fun getExternalAccountsMsgView(): AccountsMessageView = externalMsgView

    fun showLoading(isRetry: Boolean) {
        loading.visibility = VISIBLE
        // Only a retry hides the old messages; a first load leaves them as they are. Nothing here
        // hides the spinner again, so the caller must call hideLoading.
        if (isRetry) {
            internalMsgView.visibility = GONE
            externalMsgView.visibility = GONE
        }
    }

    fun hideLoading() {
        loading.visibility = GONE
    }

    fun show() {
        visibility = VISIBLE
    }

    fun hide() {
        visibility = GONE
    }

    fun showBanner(text: String) {
        banner.text = text
        banner.visibility = VISIBLE
    }

    fun showUtility(model: ActionModel, onSelected: (ActionModel) -> Unit) {
        // Without a label the button shows the action's mobileId; each call replaces the click
        // listener.
        utility.text = model.label ?: model.mobileId
        utility.setOnClickListener { onSelected(model) }
        utility.visibility = VISIBLE
    }

    fun setupExternalAccountsGroupingRow(label: String?, count: Int, expanded: Boolean) {
        // A null label falls back to the string resource; a label "Other banks" with 3 accounts
        // reads "Other banks (3)". The section is shown whatever the expanded flag says.
        externalGroupingRow.text = "${label ?: context.getString(R.string.accounts_external)} ($count)"
        externalList.visibility = if (expanded) VISIBLE else GONE
        externalSection.visibility = VISIBLE
    }

    fun showInternalAccounts(
        response: AccountsResponseModel,
        onCardSelected: (AccountCardModel?) -> Unit,
        onActionSelected: (ActionModel) -> Unit,
        onFavoriteSelected: (IconTitleIconModel) -> Unit,
    ) {
        internalMsgView.visibility = GONE
        // Old rows are removed first so repeated calls do not stack. Favourites come before the
        // other accounts, so tab positions count across both lists. Null lists add nothing.
        internalTabs.removeAllViews()
        response.favorites.orEmpty().forEach { internalTabs.addView(row(it, false, true, onCardSelected, onFavoriteSelected)) }
        response.otherAccounts.orEmpty().forEach { internalTabs.addView(row(it, false, false, onCardSelected, onFavoriteSelected)) }
    }

    fun showExternalAccounts(
        response: AccountsResponseModel,
        onCardSelected: (AccountCardModel?) -> Unit,
        onActionSelected: (ActionModel) -> Unit,
        onFavoriteSelected: (IconTitleIconModel) -> Unit,
    ) {
        externalMsgView.visibility = GONE
        externalList.removeAllViews()
        // Rows are cleared and rebuilt in the response's order and marked external, so they get no
        // favourite star.
        response.externalAccounts.forEach { externalList.addView(row(it, true, false, onCardSelected, onFavoriteSelected)) }
    }

    fun showAccountsMessage(internal: Boolean, message: String) {
        val view = if (internal) internalMsgView else externalMsgView
        view.message.text = message
        // An informational message offers no retry; showAccountsError is the variant that shows
        // Try again.
        view.getTryAgainButton().visibility = GONE
        view.visibility = VISIBLE
    }

    fun showAccountsError(error: ErrorResponse, internal: Boolean) {
        val view = if (internal) internalMsgView else externalMsgView
        view.message.text = error.message ?: context.getString(R.string.accounts_error)
        view.getTryAgainButton().visibility = VISIBLE
        view.visibility = VISIBLE
    }

    fun selectInternalTab(position: Int) = select(internalTabs, position)

    fun selectExternalTab(position: Int) = select(externalList, position)

    fun setExternalTabActive(active: Boolean) {
        externalList.visibility = if (active) VISIBLE else GONE
    }

    fun setExternalSectionVisible(visible: Boolean) {
        externalSection.visibility = if (visible) VISIBLE else GONE
    }

    fun setInternalSectionVisible(visible: Boolean) {
        internalSection.visibility = if (visible) VISIBLE else GONE
    }

    private fun select(list: LinearLayout, position: Int) {
        // Only the child at position ends up selected and every other one is cleared; a position
        // outside the list clears every row.
        for (i in 0 until list.childCount) list.getChildAt(i).isSelected = i == position
    }

    private fun row(
        card: AccountsResponseModel.AccountFeatureCardModel,
        external: Boolean,
        favorite: Boolean,
        onCardSelected: (AccountCardModel?) -> Unit,
        onFavoriteSelected: (IconTitleIconModel) -> Unit,
    ): View = LinearLayout(context).apply {
        val details = card.details
        addView(TextView(context).apply {
            // Nickname, or else description, then the account number and the formatted balance,
            // with nulls dropped and the rest joined by two spaces; a card with no details gets
            // empty text.
            text = listOfNotNull(details?.nickname ?: details?.description, details?.displayAccountNumber,
                details?.balance?.let(currency::format)).joinToString("  ")
            tag = card.id
            setOnClickListener { onCardSelected(AccountCardModel(card, external, favorite)) }
        })
        // Only internal rows get the star. A tap passes the card id with its current favourite
        // state, not the toggled one.
        if (!external) addView(TextView(context).apply {
            text = if (favorite) "★" else "☆"
            contentDescription = context.getString(R.string.accounts_favorite)
            setOnClickListener { onFavoriteSelected(IconTitleIconModel(card.id, favorite)) }
        })
    }
}
