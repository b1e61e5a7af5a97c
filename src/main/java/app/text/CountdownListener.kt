/*
 * Receives countdown progress in whole seconds, then a single signal when the countdown ends.
 */
package app.text

interface CountdownListener {
    fun onTick(secondsUntilFinished: Long)

    fun onFinish()
}
