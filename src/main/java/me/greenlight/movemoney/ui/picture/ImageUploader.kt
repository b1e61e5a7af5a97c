package me.greenlight.movemoney.ui.picture

import java.io.FileDescriptor
import java.io.FileInputStream
import java.io.IOException
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Uploads a picture's bytes to a signed URL with a PUT. The caller owns the descriptor and closes it.
 */
class ImageUploader(private val client: OkHttpClient = OkHttpClient()) {

    fun upload(fileDescriptor: FileDescriptor, signedUrl: String) {
        val bytes = FileInputStream(fileDescriptor).readBytes()
        val request = Request.Builder()
            .url(signedUrl)
            .put(bytes.toRequestBody("image/jpeg".toMediaType()))
            .build()
        client.newCall(request).execute().use { response ->
            if (!response.isSuccessful) throw IOException("Picture upload failed with HTTP ${response.code}")
        }
    }
}
