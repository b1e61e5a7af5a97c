package navigation

import android.content.Context
import android.content.Intent
import app.dialogs.SpeedBumpDialogFragment
import com.banking.bankinglibrary.activities.LandingPageActivity
import com.banking.bankinglibrary.activities.MobileCashActivity
import com.banking.bankinglibrary.activities.MoreOptionsActivity
import com.banking.bankinglibrary.activities.P2PActivity
import com.banking.bankinglibrary.activities.RDCGetStartedActivity
import com.banking.bankinglibrary.activities.SRTEditSubscriptionActivity
import com.banking.bankinglibrary.activities.SettingsActivity
import com.banking.bankinglibrary.activities.TransferActivity
import com.banking.bankinglibrary.activities.fragment.LinkPersonalProfileFragment
import com.banking.bankinglibrary.activities.fragment.UserAccessFragment
import com.banking.bankinglibrary.model.JSON.navigation.item.Item
import com.banking.bankinglibrary.navigation.StaticNavigationItem
import com.banking.home.controllers.HomePageController
import com.banking.nydig.flow.trade.controller.CryptoTradeController
import com.banking.settings.accountpreferences.controllers.AccountPreferencesController
import data.BankingDataManager
import logging.AppLog
import routing.AppRouter


/** Finds the navigation items that features name and opens them. */
object NavigationActionHandler {
    /** The app's screens that a navigation item opens, by feature id: each entry makes the screen's intent. */
    private val screens: Map<String, (Context) -> Intent> = mapOf(
        StaticNavigationItem.ACCOUNTS.id to { c -> Intent(c, HomePageController::class.java).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP) },
        StaticNavigationItem.TRANSFERS.id to { c -> Intent(c, TransferActivity::class.java) },
        "AccountPreferences" to { c -> Intent(c, AccountPreferencesController::class.java) },
        StaticNavigationItem.MORE.id to { c -> Intent(c, MoreOptionsActivity::class.java) },
        "CheckDeposit" to { c -> Intent(c, RDCGetStartedActivity::class.java) },
        "CheckDepositHistory" to { c -> Intent(c, RDCGetStartedActivity::class.java).putExtra(RDCGetStartedActivity.KEY_SHOW_HISTORY, true) },
        "MobileCash" to { c -> Intent(c, MobileCashActivity::class.java) },
        "PaymentHistory" to { c -> Intent(c, P2PActivity::class.java) },
        "ScheduledTransfers" to { c -> Intent(c, SRTEditSubscriptionActivity::class.java) },
        "CryptoPriceHistory" to { c -> Intent(c, CryptoTradeController::class.java) },
        "BusinessUserAccess" to { c -> settingsPage(c, UserAccessFragment::class.java) },
        "ProfileLinking" to { c ->
            BankingDataManager.getInstance().setLinkingProfile(true)
            settingsPage(c, LinkPersonalProfileFragment::class.java)
        },
    )

    /** The settings screen showing [page]. */
    private fun settingsPage(context: Context, page: Class<*>) =
        Intent(context, SettingsActivity::class.java).putExtra(AppRouter.KEY_FRAGMENT, page.name)

    /** The bank's navigation item of [featureId] (compared without case); null when it has none. */
    @JvmStatic
    fun findByFeatureId(featureId: String): Item? =
        NavigationRepository.getNavigationItems().firstOrNull { it.featureId.equals(featureId, ignoreCase = true) }

    /** The item that an action utility names: the bank's, else one of the app's own features. */
    @JvmStatic
    fun findActionItem(featureId: String): Item? = findByFeatureId(featureId) ?: findStaticItem(featureId)

    @JvmStatic
    fun findStaticItem(id: String): Item? =
        findByFeatureId(id) ?: StaticNavigationItem.entries.firstOrNull { it.id.equals(id, ignoreCase = true) }?.let { Item(it.id) }

    /** The item of the bank's navigation with [id]; null when it has none. */
    @JvmStatic
    fun getItemById(id: String): Item? = NavigationRepository.getNavigationItems().firstOrNull { it.id == id }

    /** The items with [ids], in that order; ids the navigation does not hold are left out. */
    @JvmStatic
    fun getItemsByIds(ids: List<String>): List<Item> = ids.mapNotNull(::getItemById)

    /** Top-level features open over the screens before them. */
    @JvmStatic
    fun launchModeFor(item: Item?): Int = if (item == null) 0 else Intent.FLAG_ACTIVITY_CLEAR_TOP

    /**
     * Opens the action's intent when it asks for it, else the screen of its item: a menu group's
     * landing page, a feature's screen; an unknown item opens nothing. An item with speed-bump text
     * asks first: it opens once the user confirms ([onSpeedBumpConfirmed]).
     */
    @JvmStatic
    fun launch(action: ItemActionFactory) {
        if (action.isSpeedBumpRequired()) {
            SpeedBumpDialogFragment.create(action).show(action.getActivity().supportFragmentManager, SPEED_BUMP_TAG)
            return
        }
        val activity = action.getActivity()
        val intent = action.intent?.takeIf { action.useIntent }
            ?: action.getItem()?.takeIf { it.type == Item.Type.MENU_GROUP }?.let {
                Intent(activity, LandingPageActivity::class.java)
                    .putExtra(LandingPageActivity.KEY_MENU_GROUP, it.id).putExtra(LandingPageActivity.KEY_TITLE, it.fetchLabel())
            }
            ?: action.getItem()?.featureId?.let { id -> screens.entries.firstOrNull { it.key.equals(id, true) }?.value }
                ?.invoke(activity)
            ?: return
        action.accountId?.let { intent.putExtra(KEY_ACCOUNT_ID, it) }
        action.source?.let { intent.putExtra(KEY_SOURCE, it) }
        action.getItem()?.takeIf { item -> activity.bottomNavigationItems.any { it.id == item.id } }?.let {
            intent.putExtra(KEY_BOTTOM_NAVIGATION_ITEM, true).putExtra(KEY_FEATURE_ID, it.featureId)
        }
        intent.addFlags(action.launchMode)
        activity.startActivity(intent)
    }

    /** The user confirmed the item's speed bump (which cleared it): the item opens. */
    @JvmStatic
    fun onSpeedBumpConfirmed(action: ItemActionFactory) = launch(action)

    /** The user cancelled the item's speed bump: nothing opens. */
    @JvmStatic
    fun onSpeedBumpCancelled(action: ItemActionFactory) = AppLog.debug("speed bump cancelled: ${action.getItem()?.featureId}")

    const val KEY_ACCOUNT_ID = "accountId"
    const val KEY_SOURCE = "navigationSource"
    /** The screen is an item of the bottom navigation (the one with [KEY_FEATURE_ID]): it shows the bar, no "up". */
    const val KEY_BOTTOM_NAVIGATION_ITEM = "IS_BOTTOM_NAVIGATION_MENU_ITEM"
    const val KEY_FEATURE_ID = "featureId"
    private const val SPEED_BUMP_TAG = "speed_bump"
}
