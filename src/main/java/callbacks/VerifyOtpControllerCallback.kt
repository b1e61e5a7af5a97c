package callbacks

import android.os.Message
import com.banking.bankinglibrary.interfaces.NetworkEventListener

/** What LoginService reports to the verify screen while it completes a log-in after the code. */
interface VerifyOtpControllerCallback : NetworkEventListener {
    /** The client's credentials were accepted. */
    fun doLogin()

    /** The log-in is complete. */
    fun onLoginSuccess()

    fun sendNotification(msg: Message?)

    /** A failed answer of the bank. */
    fun onErrorResponse(networkMessage: Message?)

    override fun onNetworkMessage(message: Message) =
        if (message.arg1 == NetworkEventListener.Status.STATUS_SUCCESS.code) sendNotification(message) else onErrorResponse(message)
}
