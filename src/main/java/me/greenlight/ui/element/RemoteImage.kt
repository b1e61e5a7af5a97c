/*
 * Loads an image over HTTP off the main thread and shows it. Until a bitmap exists, an empty box
 * with the same modifier and description holds its place.
 */
package me.greenlight.ui.element

import android.graphics.BitmapFactory
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Created on the first download and shared by every RemoteImage.
 */
private val imageClient by lazy { OkHttpClient() }

/**
 * Downloads the image at url and shows it once decoded; until then, and when the download or
 * decoding fails, the space stays empty.
 */
@Composable
fun RemoteImage(url: String?, contentDescription: String?, modifier: Modifier = Modifier) {
    // produceState restarts the loader when url changes but keeps the old image until the new
    // result is assigned; a null url sets null at once.
    val image by produceState<ImageBitmap?>(null, url) {
        value = url?.let { withContext(Dispatchers.IO) { load(it) } }
    }
    val loaded = image
    if (loaded != null) {
        Image(loaded, contentDescription, modifier)
    } else {
        Box(modifier.semantics { contentDescription?.let { this.contentDescription = it } })
    }
}

/**
 * Any exception from the request or decoding becomes null through getOrNull, and decodeByteArray
 * returns null for bytes it cannot decode.
 */
private fun load(url: String): ImageBitmap? = runCatching {
    imageClient.newCall(Request.Builder().url(url).build()).execute().use { response ->
        val bytes = response.body?.bytes() ?: return null
        BitmapFactory.decodeByteArray(bytes, 0, bytes.size)?.asImageBitmap()
    }
}.getOrNull()
