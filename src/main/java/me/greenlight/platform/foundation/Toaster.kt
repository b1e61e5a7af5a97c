/*
 * Shows and dismisses toast messages on an Activity. ToastMessage bundles the text, duration,
 * level and priority, and its companion factories fix the common combinations.
 */
package me.greenlight.platform.foundation

import android.app.Activity

public interface Toaster {
    public fun showToast(activity: Activity, toast: ToastMessage)
    public fun dismissToast()
    public fun dismissIndefiniteToast()

    /**
     * With the defaults, a message is a LONG, INFO, non-priority toast.
     */
    public data class ToastMessage(
        val message: CharSequence,
        val duration: Duration = Duration.LONG,
        val level: Level = Level.INFO,
        val isPriority: Boolean = false,
    ) {
        public enum class Duration { SHORT, LONG, INDEFINITE }
        public enum class Level { INFO, SUCCESS, ERROR, LOADING }

        public companion object {
            /** Shown ahead of the messages waiting in the queue. */
            public fun error(message: CharSequence): ToastMessage = ToastMessage(message, Duration.LONG, Level.ERROR, isPriority = true)
            /**
             * info and success differ only in level. Of the four factories, only error sets
             * isPriority.
             */
            public fun info(message: CharSequence): ToastMessage = ToastMessage(message, Duration.LONG, Level.INFO)
            public fun success(message: CharSequence): ToastMessage = ToastMessage(message, Duration.LONG, Level.SUCCESS)
            /**
             * This is the only factory with INDEFINITE duration; the other three use LONG.
             */
            public fun loading(message: CharSequence): ToastMessage = ToastMessage(message, Duration.INDEFINITE, Level.LOADING)
        }
    }
}
