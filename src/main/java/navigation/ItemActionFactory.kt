package navigation

import android.content.Intent
import com.banking.bankinglibrary.controller.IFSActivityController
import com.banking.bankinglibrary.model.JSON.navigation.item.Item

/**
 * The action that opens a navigation item from a screen: its item (or [intent] when [useIntent]),
 * from which screen, for which account. [ActionBuilder] builds it, NavigationActionHandler.launch runs it;
 * an item with speed-bump text asks first (SpeedBumpDialogFragment), until the user confirms.
 */
class ItemActionFactory(
    private val activity: IFSActivityController,
    private val item: Item?,
    val launchMode: Int,
    val source: String?,
    val intent: Intent?,
    val useIntent: Boolean,
    val accountId: String?,
    /** The host closes once the item opened or the speed bump was cancelled. */
    private val finishActivity: Boolean = false,
    /** The host's position in the navigation bar, reselected when the speed bump is cancelled. */
    private val navigationPosition: Int? = null,
    /** A cancelled speed bump drops the navigation that waited for the home page. */
    private val clearPendingNavigation: Boolean = false,
) {
    private var speedBumpRequired = !item?.getSpeedBumpText().isNullOrEmpty()

    fun getActivity(): IFSActivityController = activity
    fun getItem(): Item? = item
    fun shouldFinishActivity(): Boolean = finishActivity
    fun getNavigationPosition(): Int? = navigationPosition
    fun getNavigationItem() = activity.getNavigationItem()
    fun shouldClearPendingNavigation(): Boolean = clearPendingNavigation
    fun isSpeedBumpRequired(): Boolean = speedBumpRequired

    fun setSpeedBumpRequired(required: Boolean) {
        speedBumpRequired = required
    }

    class ActionBuilder(private val activity: IFSActivityController) {
        private var item: Item? = null
        private var launchMode = 0
        private var source: String? = null
        private var intent: Intent? = null
        private var useIntent = false
        private var accountId: String? = null

        fun item(item: Item?) = apply { this.item = item }
        fun launchMode(launchMode: Int) = apply { this.launchMode = launchMode }
        fun source(source: String?) = apply { this.source = source }
        fun intent(intent: Intent?) = apply { this.intent = intent }
        fun useIntent(useIntent: Boolean) = apply { this.useIntent = useIntent }
        fun accountId(accountId: String?) = apply { this.accountId = accountId }

        fun build() = ItemActionFactory(activity, item, launchMode, source, intent, useIntent, accountId)
    }
}
