/*
 * Returns a new builder for the same URI minus every query parameter called name; each other name
 * keeps only its first value.
 */
package me.greenlight.platform.arch.ext

import android.net.Uri

fun Uri.Builder.removeQueryParameter(name: String): Uri.Builder {
    val next = build().buildUpon().clearQuery()
    val old = build()
    val keys = old.queryParameterNames.filter { it != name }
    keys.forEach { next.appendQueryParameter(it, old.getQueryParameter(it)) }
    return next
}
