/*
 * Checks that PrintContentActivity, given a base64 PNG data URL, hands a print job to the
 * platform's PrintManager. A Robolectric shadow replaces PrintManager.print and records each job's
 * name and adapter. The test then asserts on the recorded names after only create() has run.
 */
package com.zenrador.digitalpayments.sdk

import android.content.Intent
import android.graphics.Bitmap
import android.os.ResultReceiver
import android.print.PrintAttributes
import android.print.PrintDocumentAdapter
import android.print.PrintJob
import android.print.PrintManager
import android.util.Base64
import androidx.test.core.app.ApplicationProvider
import com.zenrador.digitalpayments.sdk.imaging.PrintContentActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.io.ByteArrayOutputStream

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PrintContentActivityTest.RecordingPrintManager::class])
class PrintContentActivityTest {

    /** The device's print service: records what it is handed. */
    @Implements(PrintManager::class)
    class RecordingPrintManager {
        @Implementation
        fun print(printJobName: String, documentAdapter: PrintDocumentAdapter, attributes: PrintAttributes?): PrintJob? {
            // The jobs list sits in the companion object so the test can read it without a shadow
            // instance. It lives as long as the class is loaded.
            jobs += printJobName to documentAdapter
            return null
        }

        companion object {
            val jobs = mutableListOf<Pair<String, PrintDocumentAdapter>>()
        }
    }

    @Test
    fun dataUrlImageGoesToThePrintManager() {
        // A blank 4×4 bitmap compressed as PNG gives real image bytes to embed in the data URL.
        val png = ByteArrayOutputStream().also {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it)
        }.toByteArray()
        // NO_WRAP keeps the base64 on one line inside the data URL. The two extras carry the
        // content and a ResultReceiver with no Handler.
        val intent = Intent(ApplicationProvider.getApplicationContext(), PrintContentActivity::class.java)
            .putExtra("PRINT_CONTENT_REQUEST_PARAM", "data:image/png;base64," + Base64.encodeToString(png, Base64.NO_WRAP))
            .putExtra("PRINT_CONTENT_RESULT_RECEIVER_NAME", ResultReceiver(null))

        // Only create() is run, and the assertion shows the print job is already handed over by
        // then.
        Robolectric.buildActivity(PrintContentActivity::class.java, intent).create()

        // Exactly one job was printed, under that name.
        assertEquals(listOf("print QR code"), RecordingPrintManager.jobs.map { it.first })
    }
}
