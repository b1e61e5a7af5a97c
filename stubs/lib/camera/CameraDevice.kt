package camera

import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper

/**
 * Stand-in for the phone's camera hardware (a device, not rebuilt): what the lens sees is the image
 * last given to [supply] (by a test, or by whoever runs the app on a machine without a camera). An
 * open session delivers it as preview frames on the main thread; [takePicture] returns it as the
 * still picture.
 */
object CameraDevice {
    @Volatile
    private var image: Bitmap? = null

    fun supply(bitmap: Bitmap?) {
        image = bitmap
    }

    fun takePicture(): Bitmap? = image?.let { it.copy(it.config ?: Bitmap.Config.ARGB_8888, false) }

    fun open(frameIntervalMs: Long, listener: (Bitmap) -> Unit): Session = Session(frameIntervalMs, listener)

    class Session internal constructor(private val intervalMs: Long, private val listener: (Bitmap) -> Unit) {
        private val handler = Handler(Looper.getMainLooper())
        private val frame = object : Runnable {
            override fun run() {
                image?.let(listener)
                handler.postDelayed(this, intervalMs)
            }
        }

        init {
            handler.postDelayed(frame, intervalMs)
        }

        fun close() {
            handler.removeCallbacks(frame)
        }
    }
}
