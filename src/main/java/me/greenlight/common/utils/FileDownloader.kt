/*
 * Copies the bytes behind a URL into a file in a given directory and returns that file, either as
 * an RxJava Single or from a suspend function. Both entry points open the connection, stream the
 * body through readData, then close both streams through closeAll in a finally block, so the
 * streams are closed even when copying throws.
 */
package me.greenlight.common.utils

import java.io.BufferedInputStream
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.io.OutputStream
import java.net.URL
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import io.reactivex.Single
import me.greenlight.platform.arch.SchedulersProvider
import me.greenlight.platform.arch.coverage.ExcludeFromGeneratedCoverageReport

@ExcludeFromGeneratedCoverageReport
class FileDownloader @Inject constructor(private val schedulersProvider: SchedulersProvider) {

    /**
     * The Single does the blocking network and disk work on the io scheduler and delivers the File
     * on the main scheduler; nothing runs until it is subscribed.
     */
    @Deprecated("Local generated PDF with iText7 is now used")
    fun downloadFileFromUrl(fileUrl: String, fileCacheDir: File, fileName: String = "temp.pdf"): Single<File> =
        Single.fromCallable<File> {
            val connection = URL(fileUrl).openConnection()
            connection.connect()
            val inputStream = BufferedInputStream(connection.getInputStream())
            val file = File(fileCacheDir, fileName)
            val outputStream = FileOutputStream(file)
            try {
                readData(inputStream, outputStream)
            } finally {
                closeAll(inputStream, outputStream)
            }
            file
        }
            .subscribeOn(schedulersProvider.io())
            .observeOn(schedulersProvider.main())

    /**
     * Does the same copy as the Rx variant but on the IO dispatcher; a file with the same name is
     * overwritten, and any I/O error is thrown to the caller.
     */
    suspend fun downloadFile(fileUrl: String, fileDirectory: File, fileName: String): File =
        withContext(Dispatchers.IO) {

            val connection = URL(fileUrl).openConnection()
            connection.connect()
            val inputStream = BufferedInputStream(connection.getInputStream())
            val file = File(fileDirectory, fileName)
            val outputStream = FileOutputStream(file)
            try {
                readData(inputStream, outputStream)
            } finally {
                closeAll(inputStream, outputStream)
            }
            file
        }

    private fun closeAll(inputStream: InputStream, outputStream: OutputStream) {
        outputStream.flush()
        outputStream.close()
        inputStream.close()
    }

    private fun readData(inputStream: InputStream, outputStream: OutputStream) {
        val data = ByteArray(1024)
        // Reads in 1 KB chunks until read returns -1; each write uses count because the last chunk
        // may fill only part of the buffer.
        var count = inputStream.read(data)
        while (count != -1) {
            outputStream.write(data, 0, count)
            count = inputStream.read(data)
        }
    }
}
