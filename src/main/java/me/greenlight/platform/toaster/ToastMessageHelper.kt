/*
 * Builds ready-made ToastMessage values for three levels, fixing duration and priority per level
 * so callers pass only the text.
 */
package me.greenlight.platform.toaster

import me.greenlight.platform.foundation.Toaster.ToastMessage

object ToastMessageHelper {

    @Deprecated("")
    fun error(message: CharSequence): ToastMessage {
        // Priority makes GLToaster clear its queue and dismiss the current toast, unless a
        // priority message already heads the queue.
        return ToastMessage(
            message,
            ToastMessage.Duration.LONG,
            ToastMessage.Level.ERROR,
            isPriority = true,
        )
    }

    @Deprecated("")
    fun loading(message: CharSequence): ToastMessage {
        return ToastMessage(
            message,
            ToastMessage.Duration.INDEFINITE,
            ToastMessage.Level.LOADING,
        )
    }

    @Deprecated("")
    fun success(message: CharSequence): ToastMessage {
        return ToastMessage(
            message,
            ToastMessage.Duration.LONG,
            ToastMessage.Level.SUCCESS,
        )
    }

}
