/*
 * Fires a single short vibration on the device. The public overload picks the vibrator source by
 * API level and passes it to the private overload, which builds a one-shot effect from the chosen
 * intensity. A null context or an absent service leads to no vibration and a null return.
 */
package me.greenlight.common.utils

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager

@SuppressLint("MissingPermission")
object VibrationHelper {

    private fun triggerHapticFeedback(
        vibrator: Vibrator?,
        intensity: HapticFeedbackIntensity
    ) = vibrator?.vibrate(
        VibrationEffect.createOneShot(
            intensity.timeMillis,
            intensity.amplitude
        )
    )

    fun triggerHapticFeedback(
        context: Context?,
        intensity: HapticFeedbackIntensity = HapticFeedbackIntensity.MEDIUM
    ) =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // From Android 12 (S) onward the vibrator comes from VibratorManager's default, and
            // earlier releases use the older vibrator service.
            val vibratorManager = context?.getSystemService(Context.VIBRATOR_MANAGER_SERVICE)
                as VibratorManager?
            triggerHapticFeedback(vibratorManager?.defaultVibrator, intensity)
        } else {
            val vibrator = context?.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator?
            triggerHapticFeedback(vibrator, intensity)
        }

    /**
     * Each intensity pairs an amplitude, which createOneShot takes in the range 1 to 255, with a
     * duration in milliseconds. Both levels last equally long and differ only in strength.
     */
    enum class HapticFeedbackIntensity(val amplitude: Int, val timeMillis: Long) {
        LOW(25, 50L),
        MEDIUM(50, 50L)
    }
}
