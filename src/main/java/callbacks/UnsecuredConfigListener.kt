package callbacks

import android.os.Message

/** Told when the pre-login ("unsecured") configuration request has been answered. */
interface UnsecuredConfigListener {
    /** arg1 holds the NetworkEventListener.Status code, arg2 the request type. */
    fun onUnsecuredConfigResponseReceived(msg: Message)
}
