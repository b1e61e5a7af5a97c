/*
 * Small helpers for files under a given folder: naming a new file by timestamp, reading and
 * writing whole text files, and deleting. readFile, writeFile and deleteFile turn any exception
 * into null or false instead of throwing.
 */
package me.greenlight.common.utils

import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.InputStream
import java.io.InputStreamReader
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import me.greenlight.platform.arch.coverage.ExcludeFromGeneratedCoverageReport

@ExcludeFromGeneratedCoverageReport
object FileUtils {

    /**
     * The name has one-second resolution, so two calls in the same second with the same extension
     * return the same path; only the directory is created, not the file.
     */
    fun createFile(rootDir: File, extension: String): File {
        if (!rootDir.exists() && !rootDir.mkdirs())
            throw RuntimeException("Failed creating file in directory: $rootDir")

        val timeStamp: String = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
        val filename = "Greenlight_$timeStamp"

        return File(rootDir, filename + extension)
    }

    fun File.isEmptyFile(): Boolean {
        return this.length() == 0L
    }

    fun deleteFile(folder: File, fileName: String): Boolean {
        return try {
            File(folder, fileName).delete()
        } catch (ex: Exception) {
            false
        }
    }

    /**
     * Returns null when the file is missing or unreadable; use closes the stream even if
     * conversion throws.
     */
    fun readFile(folder: File, fileName: String): String? {
        return try {
            val file = File(folder, fileName)
            val fileInputStream = FileInputStream(file)
            val content = fileInputStream.use { convertStreamToString(it) }

            content
        } catch (ex: Exception) {
            null
        }
    }

    /**
     * Replaces any existing content; if the folder cannot be made, the FileOutputStream throws and
     * the method returns false.
     */
    fun writeFile(folder: File, fileName: String, data: String): Boolean {
        return try {
            folder.mkdirs()
            val file = File(folder, fileName)
            val fileOutputStream = FileOutputStream(file)

            fileOutputStream.use { it.write(data.toByteArray()) }
            true
        } catch (ex: Exception) {
            false
        }
    }

    /**
     * Every line, the last included, gets a trailing newline and \r\n endings become \n, so
     * "a\r\nb" yields "a\nb\n"; closing the reader also closes inStream.
     */
    fun convertStreamToString(inStream: InputStream): String {
        val bf = BufferedReader(InputStreamReader(inStream))
        val stringBuilder = StringBuilder()
        var line: String? = bf.readLine()

        while (line != null) {
            stringBuilder.append(line).append("\n")
            line = bf.readLine()
        }

        bf.close()

        return stringBuilder.toString()
    }
}
