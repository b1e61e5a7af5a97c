package util

import android.os.Handler
import android.os.Looper
import com.alvetec.rdcframework.model.DepositModel

/**
 * Counts down from [count] one step every [intervalMs] on the main thread, starting at once, and
 * tells the callback when it reaches zero unless cancelled first.
 */
class Countdown(count: Int, private val intervalMs: Long, private val callback: DepositModel.DepositCallback) {
    private val handler = Handler(Looper.getMainLooper())
    @Volatile
    private var remaining = count
    @Volatile
    private var cancelled = false

    private val step = object : Runnable {
        override fun run() {
            if (cancelled) return
            remaining--
            if (remaining > 0) {
                handler.postDelayed(this, intervalMs)
            } else {
                callback.onCountdownFinished()
            }
        }
    }

    init {
        handler.postDelayed(step, intervalMs)
    }

    fun remaining(): Int = remaining

    fun cancel() {
        cancelled = true
        handler.removeCallbacks(step)
    }
}
