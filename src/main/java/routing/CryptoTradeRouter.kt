package routing

import android.app.Activity
import android.content.Context
import android.os.Message

/** Navigation between the app's screens that other modules ask for by intent, not by class. */
interface CryptoTradeRouter {
    /** Opens the log-in screen; a [msg] that is not a success goes along as the error. */
    fun launchLogin(context: Context, msg: Message?)

    /** Shows the linking disclosure before a personal profile is linked with these credentials. */
    fun showProfileLinkingDisclosure(activity: Activity, linkedProfileConsumerKey: String, linkedProfileConsumerSecret: String)

    /** Tells the user that the profile was linked. */
    fun showProfileLinked(activity: Activity)

    /** Ends the flow that [activity] belongs to (a step that cannot go on). */
    fun abortFlow(activity: Activity)

    /** Opens the settings screen. */
    fun openSettings(activity: Activity)

    /** Opens the secure messages. */
    fun openMessages(activity: Activity)

    /** Opens the notification that a pending navigation names. */
    fun openDotNotification(activity: Activity)

    /** Opens the crypto trade to buy into / sell from the crypto account [accountId]. */
    fun navigateToBuy(activity: Activity, accountId: String)

    fun navigateToSell(activity: Activity, accountId: String)
}
