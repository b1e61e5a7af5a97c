/*
 * Runs an Android CountDownTimer that starts as soon as the object is built and reports to a
 * CountdownListener in whole seconds.
 */
package app.text

import android.os.CountDownTimer

class SecondsCountdown(
    secondsToFinish: Long,
    intervalInSeconds: Long = 1,
    listener: CountdownListener,
) {

    private val timer: TickTimer

    init {
        // CountDownTimer works in milliseconds, so both durations are scaled by 1000.
        val millisecondsCountdown = secondsToFinish.toMillis()
        val millisecondsInterval = intervalInSeconds.toMillis()
        timer = TickTimer(listener, millisecondsCountdown, millisecondsInterval)
        // The timer is started here, so building the object starts the countdown.
        timer.start()
    }

    fun Long.toSeconds(): Long {
        // Integer division truncates, so 2999 ms is reported as 2 seconds.
        return this / 1000
    }

    fun Long.toMillis(): Long {
        return this * 1000
    }

    inner class TickTimer(
        private val listener: CountdownListener,
        millisInFuture: Long,
        countDownInterval: Long
    ) : CountDownTimer(millisInFuture, countDownInterval) {

        override fun onTick(millisUntilFinished: Long) {
            listener.onTick(millisUntilFinished.toSeconds())
        }

        override fun onFinish() {
            listener.onFinish()
        }
    }
}
