package com.alvetec.rdcframework.activities

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Point
import android.graphics.Rect
import android.graphics.RectF
import android.os.Bundle
import android.view.MotionEvent
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.activity.ComponentActivity
import camera.CameraDevice
import com.alvetec.rdcframework.model.DepositModel
import com.alvetec.rdcframework.views.CameraOverlay
import com.alvetec.rdcframework.views.ThemeSettings
import java.io.ByteArrayOutputStream

/**
 * Captures one side of a check: shows the camera's preview under the [CameraOverlay], measures
 * each frame (document corners, light, focus) for the overlay, and on a capture request stores the
 * picture, cropped to the check frame, in the selected account's deposit item.
 */
class CameraActivity : ComponentActivity() {
    /** The preview's area in the window, in pixels. */
    lateinit var previewRect: Rect

    /** The check frame as fractions of the preview. */
    val cropFractions = RectF()

    lateinit var overlay: CameraOverlay
    private lateinit var preview: ImageView
    private var session: CameraDevice.Session? = null
    private var front = true
    private var itemId = -1L
    private var mode = CAMERA_MODE_AUTO

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        front = intent.getBooleanExtra(EXTRA_FRONT, true)
        itemId = intent.getLongExtra(EXTRA_ITEM_ID, -1L)
        mode = intent.getIntExtra(EXTRA_MODE, CAMERA_MODE_AUTO)
        val size = ThemeSettings.instance.getScreenSize(this)
        previewRect = Rect(0, 0, size.x, size.y)
        // A check is about 2.3 times as wide as high; the frame takes 90% of the width.
        val height = size.x * 0.9f / CHECK_ASPECT / size.y
        cropFractions.set(0.05f, 0.5f - height / 2, 0.95f, 0.5f + height / 2)
        preview = ImageView(this).apply { setBackgroundColor(Color.BLACK); scaleType = ImageView.ScaleType.FIT_XY }
        overlay = CameraOverlay(this)
        setContentView(FrameLayout(this).apply {
            addView(preview, FrameLayout.LayoutParams(size.x, size.y))
            addView(this@CameraActivity.overlay)
        })
    }

    override fun onResume() {
        super.onResume()
        overlay.setCameraMode(mode)
        session = CameraDevice.open(FRAME_MS) { onFrame(it) }
    }

    override fun onPause() {
        session?.close()
        session = null
        overlay.cancelSteadyCheck()
        super.onPause()
    }

    private fun onFrame(frame: Bitmap) {
        preview.setImageBitmap(frame)
        val m = FrameMeasure(frame, previewRect.width(), previewRect.height())
        overlay.updateDetection(m.topLeft, m.topRight, m.bottomLeft, m.bottomRight, m.averageLuma, m.focusScore)
        overlay.invalidate()
    }

    /** Takes the picture and stores it; may run off the main thread. */
    fun onCaptureRequested(event: MotionEvent?, cameraMode: Int) {
        val picture = CameraDevice.takePicture()
        val model = DepositModel.getInstance()
        val account = model.selectedAccount.value
        val deposit = account?.let { model.depositFor(it).value }
        val item = deposit?.items?.firstOrNull { it.id == itemId }
            ?: deposit?.items?.firstOrNull { if (front) !it.isFrontCaptured else !it.isBackCaptured }
        if (picture != null && deposit != null && item != null) {
            val crop = Rect(
                (picture.width * cropFractions.left).toInt(), (picture.height * cropFractions.top).toInt(),
                (picture.width * cropFractions.right).toInt(), (picture.height * cropFractions.bottom).toInt()
            )
            val check = Bitmap.createBitmap(picture, crop.left, crop.top, crop.width(), crop.height())
            val jpeg = ByteArrayOutputStream().also { check.compress(Bitmap.CompressFormat.JPEG, 85, it) }.toByteArray()
            model.setImage(deposit, item, front, jpeg)
            runOnUiThread { setResult(RESULT_OK); finish() }
        } else {
            runOnUiThread { setResult(RESULT_CANCELED); finish() }
        }
    }

    /**
     * One frame's measures: the corners of its bright document against the darker background (by
     * the extremes of x+y and x-y), scaled to the view; the average luma (0..255); and the focus
     * score, the mean of the sharpest 1% of neighbouring luma steps, which blur flattens.
     */
    private class FrameMeasure(frame: Bitmap, viewWidth: Int, viewHeight: Int) {
        val topLeft = Point()
        val topRight = Point()
        val bottomLeft = Point()
        val bottomRight = Point()
        var averageLuma = 0f
        var focusScore = 0f

        init {
            val w = frame.width
            val h = frame.height
            val pixels = IntArray(w * h)
            frame.getPixels(pixels, 0, w, 0, 0, w, h)
            val luma = IntArray(w * h) {
                val c = pixels[it]
                (Color.red(c) * 299 + Color.green(c) * 587 + Color.blue(c) * 114) / 1000
            }
            averageLuma = luma.average().toFloat()
            val steps = ArrayList<Int>(w * h * 2)
            for (y in 0 until h) for (x in 0 until w) {
                val l = luma[y * w + x]
                if (x + 1 < w) steps.add(kotlin.math.abs(luma[y * w + x + 1] - l))
                if (y + 1 < h) steps.add(kotlin.math.abs(luma[(y + 1) * w + x] - l))
            }
            steps.sortDescending()
            val top = steps.take(maxOf(1, steps.size / 100))
            focusScore = top.average().toFloat()
            val min = luma.minOrNull() ?: 0
            val max = luma.maxOrNull() ?: 0
            if (max - min >= 40) {
                val threshold = (min + max) / 2
                var tl = Int.MAX_VALUE; var br = Int.MIN_VALUE; var tr = Int.MIN_VALUE; var bl = Int.MAX_VALUE
                for (y in 0 until h) for (x in 0 until w) {
                    if (luma[y * w + x] < threshold) continue
                    val sx = x * viewWidth / w
                    val sy = y * viewHeight / h
                    if (x + y < tl) { tl = x + y; topLeft.set(sx, sy) }
                    if (x + y > br) { br = x + y; bottomRight.set(sx, sy) }
                    if (x - y > tr) { tr = x - y; topRight.set(sx, sy) }
                    if (x - y < bl) { bl = x - y; bottomLeft.set(sx, sy) }
                }
            }
        }
    }

    companion object {
        const val CAMERA_MODE_MANUAL = 0
        const val CAMERA_MODE_AUTO = 1
        const val CAMERA_MODE_CORNERS_ONLY = 2
        const val EXTRA_FRONT = "com.alvetec.rdcframework.front"
        const val EXTRA_ITEM_ID = "com.alvetec.rdcframework.itemId"
        const val EXTRA_MODE = "com.alvetec.rdcframework.cameraMode"
        private const val CHECK_ASPECT = 2.3f
        private const val FRAME_MS = 100L
    }
}
