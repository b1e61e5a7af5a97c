package me.greenlight.platform.toaster

import android.app.Activity
import android.content.res.Resources
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.androidadvance.topsnackbar.R
import com.androidadvance.topsnackbar.TSnackbar
import java.util.Deque
import java.util.LinkedList
import kotlin.math.ceil
import me.greenlight.platform.foundation.Toaster
import me.greenlight.platform.foundation.Toaster.ToastMessage

/**
 * Simple [Toaster] implementation with queuing system to prevent toasts being created over each
 * other and overtaking the screen. Also provides a series of [ToastHooks] which can be used to
 * customise the toasts based on the context/application.
 */
class GLToaster(
    private val toasterConfiguration: ToasterConfiguration,
    private val toastHooks: ToastHooks? = null,
) : Toaster {

    /**
     * Hooks for app-specific tweaks. onShowToast runs only for messages that pass the priority
     * check, before the queue is cleared. onBuildToast runs after the text colour and appearance
     * are applied, so it can override them.
     */
    interface ToastHooks {
        fun onShowToast(message: ToastMessage)
        fun onBuildToast(textView: TextView)
    }

    interface ToasterConfiguration {
        fun getViewRoot(activity: Activity): View
        fun getBackgroundResourceForToastLevel(level: ToastMessage.Level): Int
        fun getIconForToastLevel(level: ToastMessage.Level): Int?
        fun getTextColor(): Int
        fun getTextAppearance(): Int
    }

    /**
     * FIFO: messages join at the back and leave from the front. Only the head is checked for
     * priority.
     */
    private val messageQueue: Deque<ToastMessage> = LinkedList()

    private var shownMessage: ToastMessage? = null
    private var snackbar: TSnackbar? = null

    override fun dismissIndefiniteToast() {
        // Dismissing fires onDismissed, which moves on to the next queued message.
        val inBox = snackbar?.isShownOrQueued ?: false
        val showingLoading =
            shownMessage != null && shownMessage!!.duration == ToastMessage.Duration.INDEFINITE
        if (inBox && showingLoading) {
            dismissToast()
        }
    }

    override fun dismissToast() {
        snackbar?.dismiss()
    }

    override fun showToast(
        activity: Activity,
        toast: ToastMessage,
    ) {
        // If the message is priority, and we already have a priority message waiting to show, drop
        // this message in favour of the other priority in the queue.
        val shouldCreateNew = !(toast.isPriority &&
                messageQueue.size > 0 &&
                messageQueue.peek().isPriority)

        // A second priority toast is dropped while an earlier one still waits at the head.
        // Clearing the queue below always leaves a priority toast at the head.
        if (!shouldCreateNew)
            return

        toastHooks?.onShowToast(toast)

        // Clear the queue if we need to get this shown ASAP.
        if (toast.isPriority) {
            // Non-priority messages still waiting are discarded and never shown.
            clearQueue()
        }

        // Add this new message to the back of the queue.
        messageQueue.offer(toast)

        // Logic dependent on snackbar state.
        val inBox = snackbar?.isShownOrQueued ?: false
        // While a snackbar is visible, the new message waits until the current snackbar's
        // onDismissed calls showNext.
        if (inBox) {
            // If an indefinite message is showing, or the new message is priority, dismiss the
            // current one so the queue moves on.
            val showingLoading = shownMessage != null &&
                (shownMessage?.duration == ToastMessage.Duration.INDEFINITE || toast.isPriority)

            // Dismissing lets the dismiss callback pop the head, which is this toast when it is
            // priority.
            if (showingLoading) {
                dismissToast()
            }
        } else {
            showNext(activity)
        }
    }

    private fun build(
        message: ToastMessage,
        activity: Activity,
    ): TSnackbar {
        val viewRoot = toasterConfiguration.getViewRoot(activity)

        val snackbar = TSnackbar.make(
            viewRoot,
            pad(message.message),
            message.duration.asInt(),
        )

        // Uses the whole physical screen width, not the activity window's width.
        val screenWidth = Resources.getSystem().displayMetrics.widthPixels
        snackbar.setMaxWidth(screenWidth)

        snackbar.view.apply {
            setBackgroundResource(
                toasterConfiguration.getBackgroundResourceForToastLevel(message.level)
            )

            // When the user clicks on the toast, dismiss it immediately
            setOnClickListener {
                dismissToast()
            }

            val textView = findViewById<TextView>(R.id.snackbar_text)!!.apply {
                // Allows long messages to wrap to up to 100 lines.
                setMaxLines(100)
                setTextColor(
                    activity.resources.getColor(
                        toasterConfiguration.getTextColor(),
                        null,
                    )
                )
                setTextAppearance(toasterConfiguration.getTextAppearance())
            }

            toastHooks?.onBuildToast(textView)

            var iconRes = toasterConfiguration.getIconForToastLevel(message.level)
            iconRes?.let {
                snackbar.setIconRight(
                    it,
                    28f
                )
                snackbar.setIconPadding(8)
            }


            // The cast assumes the snackbar view's layout params match the root's layout type.
            // Under a FrameLayout the toast sits below the status bar. Under a CoordinatorLayout
            // the margins are raw pixels, not dp.
            if (viewRoot is FrameLayout) {
                val params = layoutParams as FrameLayout.LayoutParams
                params.topMargin = getStatusBarHeight(this@apply)
            } else if (viewRoot is CoordinatorLayout) {
                val params = layoutParams as CoordinatorLayout.LayoutParams
                params.setMargins(80, 60, 80, 60)
            }
        }

        snackbar.setCallback(object : TSnackbar.Callback() {

            override fun onDismissed(snackbar: TSnackbar, event: Int) {
                super.onDismissed(snackbar, event)
                // Every dismissal (timeout, tap or programmatic) advances the queue.
                showNext(activity)
            }
        })

        return snackbar
    }

    private fun clearQueue() {
        messageQueue.clear()
    }

    private fun getStatusBarHeight(view: View): Int {
        val resources = view.resources
        val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")

        return if (resourceId > 0) {
            view.resources.getDimensionPixelSize(resourceId)
        } else {
            // Falls back to 24dp. For example, density 2.75 gives 66.0, so 66 px.
            val px = view.resources.displayMetrics.density * 24.0
            ceil(px).toInt()
        }
    }

    /**
     * As we have no control over the snackbar size, pad the text in the toast to make sure the
     * toast looks good.
     */
    private fun pad(message: CharSequence): CharSequence {
        // For example, "Saved" becomes "\nSaved\n", adding one blank line above and below.
        return "\n$message\n"
    }

    private fun showNext(activity: Activity) {
        // Guarded because pop throws on an empty deque.
        if (messageQueue.size > 0) {
            val next = messageQueue.pop()
            snackbar = build(next, activity)
            snackbar?.show()
            shownMessage = next
        } else {
            // State is cleared only once the last snackbar has left the screen.
            if (snackbar?.isShownOrQueued == false) {
                snackbar = null
                shownMessage = null
            }
        }
    }

    private fun ToastMessage.Duration.asInt(): Int {
        return when (this) {
            ToastMessage.Duration.SHORT -> TSnackbar.LENGTH_SHORT
            ToastMessage.Duration.LONG -> TSnackbar.LENGTH_LONG
            ToastMessage.Duration.INDEFINITE -> TSnackbar.LENGTH_INDEFINITE
        }
    }

}
