/*
 * Writes a multipart/form-data request body part by part to an output stream, and opens POST
 * connections to send it. Each part starts with the boundary line and its headers. finish writes
 * the closing delimiter and closes the stream, so it must be the last call. The boundary given
 * here must be the same one passed to contentType for the request header.
 */
package com.alvetec.rdcframework.network

import java.io.OutputStream
import java.net.HttpURLConnection
import java.net.URL
import java.util.UUID

/**
 * Writes a request to the deposit server as multipart/form-data fields; the server answers in XML.
 */
class XmlRequestWriter(private val os: OutputStream, private val boundary: String) {

    /**
     * A null value is sent as an empty field.
     */
    fun addField(name: String, value: String?) {
        write("--$boundary\r\nContent-Disposition: form-data; name=\"$name\"\r\n\r\n${value ?: ""}\r\n")
    }

    fun addLongField(name: String, value: Long) {
        addField(name, value.toString())
    }

    fun addFile(name: String, fileName: String, contentType: String, data: ByteArray) {
        write("--$boundary\r\nContent-Disposition: form-data; name=\"$name\"; filename=\"$fileName\"\r\n" +
            "Content-Type: $contentType\r\n\r\n")
        os.write(data)
        write("\r\n")
    }

    fun finish() {
        write("--$boundary--\r\n")
        os.flush()
        os.close()
    }

    private fun write(text: String) {
        os.write(text.toByteArray(Charsets.UTF_8))
    }

    companion object {
        /**
         * "rdc-" followed by the UUID's 32 hex digits without dashes, 36 characters in all.
         */
        fun createBoundary(): String = "rdc-" + UUID.randomUUID().toString().replace("-", "")

        fun contentType(boundary: String): String = "multipart/form-data; boundary=$boundary"

        fun openConnection(url: URL): HttpURLConnection =
            (url.openConnection() as HttpURLConnection).apply {
                requestMethod = "POST"
                doOutput = true
                doInput = true
                useCaches = false
                connectTimeout = 30_000
                readTimeout = 60_000
            }
    }
}
