/*
 * Implements each route with an explicit intent. The settings and messages screens are named by
 * class string, and the settings page to show travels in the KEY_FRAGMENT extra. The trade screen
 * gets its action and account id as extras.
 */
package routing

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Message
import com.banking.bankinglibrary.activities.LoginActivity
import com.banking.bankinglibrary.interfaces.NetworkEventListener
import com.banking.nydig.flow.trade.controller.CryptoTradeController
import javax.inject.Inject

/** The app's CryptoTradeRouter, provided by the application component. */
class AppRouter @Inject constructor() : CryptoTradeRouter {
    override fun launchLogin(context: Context, msg: Message?) {
        // FLAG_ACTIVITY_NEW_TASK lets a Context that is not an activity start the screen.
        val intent = Intent(context, LoginActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // A null or successful msg opens a plain log-in; any other result is attached as the error
        // extra.
        if (msg != null && msg.arg1 != NetworkEventListener.Status.STATUS_SUCCESS.code) {
            intent.putExtra(LoginActivity.KEY_ERROR_ON_UNSECURED_CONFIG, msg)
        }
        context.startActivity(intent)
    }

    /**
     * The credentials reach the disclosure fragment only as extras of the settings screen.
     */
    override fun showProfileLinkingDisclosure(activity: Activity, linkedProfileConsumerKey: String, linkedProfileConsumerSecret: String) {
        activity.startActivity(
            Intent().setClassName(activity, SETTINGS_ACTIVITY)
                .putExtra(KEY_FRAGMENT, "com.banking.bankinglibrary.activities.fragment.ProfileSwitchingDisclosureFragment")
                .putExtra("linkedProfileConsumerKey", linkedProfileConsumerKey)
                .putExtra("linkedProfileConsumerSecret", linkedProfileConsumerSecret)
        )
    }

    override fun showProfileLinked(activity: Activity) {
        activity.startActivity(
            Intent().setClassName(activity, SETTINGS_ACTIVITY)
                .putExtra(KEY_FRAGMENT, "com.banking.bankinglibrary.activities.fragment.ProfileLinkingConfirmationFragment")
        )
    }

    /**
     * Finishing the activity is the whole abort; nothing else is opened.
     */
    override fun abortFlow(activity: Activity) = activity.finish()

    override fun openSettings(activity: Activity) {
        activity.startActivity(Intent().setClassName(activity, SETTINGS_ACTIVITY))
    }

    override fun openMessages(activity: Activity) {
        activity.startActivity(Intent().setClassName(activity, MESSAGES_ACTIVITY))
    }

    override fun openDotNotification(activity: Activity) {
        // The same messages screen, told by the KEY_DOT_NOTIFICATION flag to open its
        // notification.
        activity.startActivity(Intent().setClassName(activity, MESSAGES_ACTIVITY).putExtra(KEY_DOT_NOTIFICATION, true))
    }

    override fun navigateToBuy(activity: Activity, accountId: String) = openTrade(activity, accountId, CryptoTradeController.ACTION_BUY)

    override fun navigateToSell(activity: Activity, accountId: String) = openTrade(activity, accountId, CryptoTradeController.ACTION_SELL)

    /**
     * Buy and sell differ only in the action extra passed here.
     */
    private fun openTrade(activity: Activity, accountId: String, action: String) = activity.startActivity(
        Intent(activity, CryptoTradeController::class.java)
            .putExtra(CryptoTradeController.KEY_TRADE_ACTION, action).putExtra(CryptoTradeController.KEY_ACCOUNT_ID, accountId)
    )

    companion object {
        /** The secure messages screen (by name until it is built); KEY_DOT_NOTIFICATION opens its notification. */
        const val MESSAGES_ACTIVITY = "com.banking.bankinglibrary.activities.MessagesActivity"
        const val KEY_DOT_NOTIFICATION = "dotNotification"
        /** The settings screen that hosts the profile-linking pages (by name until it is built). */
        const val SETTINGS_ACTIVITY = "com.banking.bankinglibrary.activities.SettingsActivity"
        // The extra that tells SETTINGS_ACTIVITY which fragment class to show, by its full name.
        const val KEY_FRAGMENT = "fragment"
    }
}
