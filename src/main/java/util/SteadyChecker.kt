package util

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Handler
import android.os.Looper
import kotlin.math.sqrt

/**
 * Tells whether the device is held still, from the gyroscope: each tick judges the fastest turn
 * since the previous tick. Without a gyroscope nothing is measured and the device counts as steady.
 */
class SteadyChecker(context: Context) : SensorEventListener {
    private val sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager?
    private val handler = Handler(Looper.getMainLooper())
    @Volatile
    private var running = false
    @Volatile
    private var steady = true
    @Volatile
    private var fastestTurn = 0f

    private val tickRunnable = Runnable { tick() }

    fun isRunning(): Boolean = running

    fun isSteady(): Boolean = steady

    /** Judges the turns since the last tick and schedules the next one. */
    fun tick() {
        if (!running) {
            running = true
            sensorManager?.getDefaultSensor(Sensor.TYPE_GYROSCOPE)?.let {
                sensorManager.registerListener(this, it, SensorManager.SENSOR_DELAY_UI)
            }
        }
        steady = fastestTurn < MAX_TURN_RATE
        fastestTurn = 0f
        handler.removeCallbacks(tickRunnable)
        handler.postDelayed(tickRunnable, TICK_MS)
    }

    fun stop() {
        running = false
        handler.removeCallbacks(tickRunnable)
        sensorManager?.unregisterListener(this)
    }

    override fun onSensorChanged(event: SensorEvent) {
        val v = event.values
        val rate = sqrt(v[0] * v[0] + v[1] * v[1] + v[2] * v[2])
        if (rate > fastestTurn) fastestTurn = rate
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}

    companion object {
        /** Radians per second. */
        const val MAX_TURN_RATE = 0.35f
        const val TICK_MS = 250L
    }
}
