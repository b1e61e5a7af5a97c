/*
 * Drives the camera activity's overlay through synthetic frames and gyroscope events and checks
 * when auto-capture fires. A dark frame, a blurred one and a shaking phone each leave the front
 * image uncaptured, and a check shifted off the guide brings back the align hint. Only a lit,
 * sharp, aligned check held still lets the countdown finish, take the front picture and close the
 * activity. Frames are handed in through CameraDevice.supply, and the overlay is redrawn every 100
 * ms of fake time.
 */
package com.alvetec.rdcframework

import accounts.AccountPickerItem
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import camera.CameraDevice
import com.alvetec.rdcframework.activities.CameraActivity
import com.alvetec.rdcframework.model.DepositModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowSensor
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class CameraOverlayTest {

    @Test
    fun autoCaptureNeedsLightFocusSteadinessAndCountsDownOnTheSuppliedCheck() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val sensors = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        // A gyroscope is registered with the shadow sensor manager so the activity finds one and
        // shake events can be sent to its listeners.
        val gyroscope = ShadowSensor.newInstance(Sensor.TYPE_GYROSCOPE)
        shadowOf(sensors).addSensor(gyroscope)
        val model = DepositModel.getInstance()
        model.initialize(context, "", true)
        model.setDepositAccounts(listOf(AccountPickerItem().apply { accountNumber = "4711"; member = "m1" }))
        model.selectAccount(0)
        // The first check of the selected account's deposit; its capture flags are what the test
        // watches.
        val item = model.depositFor(model.selectedAccount.value!!).value!!.items!![0]

        val activity = Robolectric.buildActivity(CameraActivity::class.java,
            Intent().putExtra(CameraActivity.EXTRA_FRONT, true)).setup().get()
        val overlay = activity.overlay
        val w = activity.previewRect.width()
        val h = activity.previewRect.height()
        // The crop guide in preview pixels, moved 3 pixels inward on each side so the drawn check
        // lies just inside it; for example, a 1000-pixel-wide preview with a left fraction of 0.1
        // gives a left edge of 103.
        val crop = Rect((w * activity.cropFractions.left).toInt() + 3, (h * activity.cropFractions.top).toInt() + 3,
            (w * activity.cropFractions.right).toInt() - 3, (h * activity.cropFractions.bottom).toInt() - 3)
        val canvas = Canvas(Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888))
        val looper = shadowOf(Looper.getMainLooper())
        val align = context.getString(R.string.rdc_align_check)
        val auto = context.getString(R.string.rdc_camera_auto_message)

        // Paints a grey background with a paper-coloured check on it; both levels are single grey
        // values from 0 to 255.
        fun frame(check: Rect, background: Int, paper: Int, blurred: Boolean = false): Bitmap {
            val bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
            val c = Canvas(bitmap)
            bitmap.eraseColor(Color.rgb(background, background, background))
            if (!blurred) {
                c.drawRect(check, Paint().apply { color = Color.rgb(paper, paper, paper) })
                // printed lines of the check
                for (y in check.top + 10 until check.bottom - 10 step 12) {
                    // Black bars 2 pixels high, one every 12 pixels and inset 10 pixels from each
                    // side, give the sharp frame hard edges inside the check.
                    c.drawRect(Rect(check.left + 10, y, check.right - 10, y + 2), Paint().apply { color = Color.BLACK })
                }
            } else {
                // a soft ramp instead of an edge
                for (i in 0 until 16) {
                    // Sixteen nested rectangles step from the background towards paper: with 60
                    // and 230 the outermost is 60 + 170·1/16 = 70 in integer arithmetic and the
                    // innermost is 230, so no sharp edge exists.
                    val v = background + (paper - background) * (i + 1) / 16
                    c.drawRect(Rect(check.left + i, check.top + i, check.right - i, check.bottom - i),
                        Paint().apply { color = Color.rgb(v, v, v) })
                }
            }
            return bitmap
        }

        // Each second is ten steps of 100 ms fake time, each followed by an overlay draw; when
        // shaking, every step first reports a turn of 2 about the first axis.
        fun watch(seconds: Int, shake: Boolean = false) {
            repeat(seconds * 10) {
                if (shake) {
                    shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                        .setSensor(gyroscope).setValues(floatArrayOf(2f, 0f, 0f)).setTimestamp(it.toLong()).build())
                }
                looper.idleFor(Duration.ofMillis(100))
                overlay.draw(canvas)
            }
        }

        // Too dark: no guidance and no countdown.
        CameraDevice.supply(frame(crop, 10, 60))
        watch(4)
        assertEquals(align, overlay.contentDescription)
        assertFalse(item.isFrontCaptured)

        // Bright but out of focus.
        CameraDevice.supply(frame(crop, 60, 230, blurred = true))
        watch(4)
        assertFalse(item.isFrontCaptured)

        // Aligned, lit and sharp, but the phone is moving: the countdown never completes.
        CameraDevice.supply(frame(crop, 60, 230))
        watch(4, shake = true)
        assertEquals(auto, overlay.contentDescription)
        assertFalse(item.isFrontCaptured)

        // The check slid to the right: its left corners miss the frame, the hint comes back.
        CameraDevice.supply(frame(Rect(crop.left + w / 3, crop.top, crop.right + w / 3, crop.bottom), 60, 230))
        watch(1)
        assertEquals(align, overlay.contentDescription)

        CameraDevice.supply(frame(crop, 60, 230))
        // Held still: the countdown runs out and the picture is taken.
        watch(4)
        // The capture result is waited for by sleeping and idling the looper, at most 100 × 20 ms,
        // and the wait stops once the front flag is set.
        repeat(100) {
            if (!item.isFrontCaptured) {
                Thread.sleep(20)
                looper.idle()
            }
        }
        assertTrue(item.isFrontCaptured)
        // The start intent asked for the front side only, so the back must stay uncaptured.
        assertFalse(item.isBackCaptured)
        assertTrue(activity.isFinishing)
    }
}
