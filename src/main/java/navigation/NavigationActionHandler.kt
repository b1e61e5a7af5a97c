package navigation

import android.content.Intent
import app.dialogs.SpeedBumpDialogFragment
import com.banking.bankinglibrary.activities.LandingPageActivity
import com.banking.bankinglibrary.activities.MoreOptionsActivity
import com.banking.bankinglibrary.activities.TransferActivity
import com.banking.bankinglibrary.model.JSON.navigation.item.Item
import com.banking.bankinglibrary.navigation.StaticNavigationItem
import com.banking.settings.accountpreferences.controllers.AccountPreferencesController
import logging.AppLog


/** Finds the navigation items that features name and opens them. */
object NavigationActionHandler {
    /** The app's screens that a navigation item opens, by feature id. */
    private val screens: Map<String, Class<*>> = mapOf(
        StaticNavigationItem.TRANSFERS.id to TransferActivity::class.java,
        "AccountPreferences" to AccountPreferencesController::class.java,
        StaticNavigationItem.MORE.id to MoreOptionsActivity::class.java,
    )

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
                ?.let { Intent(activity, it) }
            ?: return
        action.accountId?.let { intent.putExtra(KEY_ACCOUNT_ID, it) }
        action.source?.let { intent.putExtra(KEY_SOURCE, it) }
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
    private const val SPEED_BUMP_TAG = "speed_bump"
}
