package routing

import android.content.Context
import android.os.Message

/** Navigation between the app's screens that other modules ask for by intent, not by class. */
interface CryptoTradeRouter {
    /** Opens the log-in screen; a [msg] that is not a success goes along as the error. */
    fun launchLogin(context: Context, msg: Message?)
}
