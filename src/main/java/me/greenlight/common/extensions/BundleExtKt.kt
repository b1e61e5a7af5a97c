/*
 * Reads typed Serializable and Parcelable values from a Bundle, using the class-checked getters on
 * API 33 and up and the deprecated untyped ones before that.
 */
package me.greenlight.common.extensions

import android.os.Build
import android.os.Bundle

import java.io.Serializable

inline fun <reified T : Serializable> Bundle.obtainSerializable(key: String): T? {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        getSerializable(key, T::class.java)
    } else {
        @Suppress("DEPRECATION")
        getSerializable(key) as T?
    }
}

inline fun <reified T> Bundle.obtainParcelable(key: String): T? {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        getParcelable(key, T::class.java)
    } else {
        // Because T is reified, as? T gives null on a type mismatch, whereas the Serializable
        // branch's as T? throws.
        @Suppress("DEPRECATION")
        getParcelable(key) as? T
    }
}
