/*
 * Helpers for recognizing .json paths and for parsing color strings with a resource fallback.
 */
package me.greenlight.learn.ui.extensions

import android.content.Context
import android.graphics.Color

fun String?.isJSON(): Boolean {
    if (this == null) return false
    val suffix = ".json"
    return this.endsWith(suffix) && lastIndexOf(suffix) == this.length - suffix.length
}

fun String?.saveParseToColor(context: Context, defaultColor: Int): Int {
    var color = context.resources.getColor(
        defaultColor, context.theme
    )
    try {
        // If parseColor rejects the value, the default resource color is returned.
        color = Color.parseColor(this)
    } catch (e: Exception) {
    }
    return color
}
