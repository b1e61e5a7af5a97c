package navigation

import android.app.Activity
import android.content.Intent
import com.banking.bankinglibrary.model.JSON.navigation.item.Item

/** Builds the action that opens a navigation item from a screen. */
object ItemActionFactory {

    /** What to open ([item], or [intent] when [useIntent]), from which screen, for which account. */
    class ItemAction(
        val activity: Activity,
        val item: Item?,
        val launchMode: Int,
        val source: String?,
        val intent: Intent?,
        val useIntent: Boolean,
        val accountId: String?,
    )

    class ActionBuilder(private val activity: Activity) {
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

        fun build() = ItemAction(activity, item, launchMode, source, intent, useIntent, accountId)
    }
}
