/*
 * Downloads a PDF into a cache directory and renders each page to a bitmap that fits a display
 * size, returning both as a Pdf. The name is normalised first, the file is fetched through
 * FileDownloader, then it is opened read-only with PdfRenderer and walked page by page. The
 * wrappers close each page before the next one opens, and they close the renderer and the
 * descriptor even when rendering throws.
 */
package me.greenlight.common.utils

import android.graphics.Bitmap
import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor
import android.util.Size
import java.io.File
import javax.inject.Inject
import me.greenlight.platform.arch.coverage.ExcludeFromGeneratedCoverageReport

@ExcludeFromGeneratedCoverageReport
class PdfManager @Inject constructor(
    private val fileDownloader: FileDownloader
) {

    companion object {
        private const val PDF_EXTENSION_TYPE = ".pdf"
        private const val DEFAULT_FILE_NAME = "green_light_export.pdf"
    }

    /**
     * Downloads a PDF from the provided [pdfUrl] and returns a [Pdf] object.
     */
    suspend fun download(pdfUrl: String, pdfCacheDir: File, displaySize: Size, fileName: String): Pdf {
        val downloadedPdf = fileDownloader.downloadFile(pdfUrl, pdfCacheDir, sanitizeFileName(fileName))
        // Rendering runs on the caller's coroutine context after downloadFile returns, not on the
        // IO dispatcher.
        return Pdf(downloadedPdf, renderPdfAsBitmap(downloadedPdf, displaySize))
    }

    private fun renderPdfAsBitmap(pdf: File, displaySize: Size): List<Bitmap> {
        val images = mutableListOf<Bitmap>()

        createCloseablePdfRenderer(pdf) { renderer ->
            for (i in 0 until renderer.pageCount) {
                createCloseablePage(renderer, i) { page ->
                    val bitmap = createScaledBitmap(page.width, page.height, displaySize)
                    // With null clip and transform, the page is drawn scaled to fill the whole
                    // bitmap.
                    page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
                    images.add(bitmap)
                }
            }
        }

        return images
    }

    private fun createCloseablePdfRenderer(pdf: File, rendererSetUp: (PdfRenderer) -> Unit) {
        val target = ParcelFileDescriptor.open(pdf, ParcelFileDescriptor.MODE_READ_ONLY)

        target.use {
            val renderer = PdfRenderer(it)
            try {
                rendererSetUp(renderer)
            } finally {
                renderer.close()
            }
        }
    }

    private fun createCloseablePage(renderer: PdfRenderer, pageIndex: Int, pageSetUp: (PdfRenderer.Page) -> Unit) {
        val page = renderer.openPage(pageIndex)
        try {
            pageSetUp(page)
        } finally {
            page.close()
        }
    }

    /**
     * The smaller scale keeps the page's aspect ratio: a 612x792 page on a 1080x1920 display
     * scales by min(1.765, 2.424) to give 1080x1397, since toInt truncates.
     */
    internal fun createScaledBitmap(pdfPageWidth: Int, pdfPageHeight: Int, displaySize: Size): Bitmap {
        val scaleX = displaySize.width / pdfPageWidth.toFloat()
        val scaleY = displaySize.height / pdfPageHeight.toFloat()

        val scaleFactor = minOf(scaleX, scaleY)

        return Bitmap.createBitmap(
            (pdfPageWidth * scaleFactor).toInt(),
            (pdfPageHeight * scaleFactor).toInt(),
            Bitmap.Config.ARGB_8888
        )
    }

    /**
     * An empty name becomes the default; otherwise spaces become underscores and .pdf is added
     * unless already present, so "my report" gives "my_report.pdf". The suffix check is
     * case-sensitive.
     */
    private fun sanitizeFileName(fileName: String): String {
        return when {
            fileName.isEmpty() -> DEFAULT_FILE_NAME
            fileName.endsWith(PDF_EXTENSION_TYPE) -> fileName.replace(" ", "_")
            else -> fileName.replace(" ", "_") + PDF_EXTENSION_TYPE
        }
    }
}
