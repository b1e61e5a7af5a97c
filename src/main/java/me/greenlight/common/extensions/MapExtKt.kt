package me.greenlight.common.extensions

import android.os.Bundle
import android.os.Parcelable

import java.io.Serializable

/**
 * Returns the [Int] value of a key in a [Map]
 */
fun <V> Map<V, String?>.parseInt(key: V): Int? {
    // Returns null when the key is absent, the value is null, or the text is not an Int, such as
    // "12a" or a value beyond Int range.
    return if (containsKey(key)) this[key]?.let {
        try {
            it.toInt()
        } catch (e: NumberFormatException) {
            null
        }
    }
    else null
}

/**
 * Writes or appends all the items from this Map into a Bundle.
 * Useful when there is a Map<String, String>
 */
fun <V> Map<String, V>.toBundle(bundle: Bundle = Bundle()): Bundle = bundle.apply {
    // The first matching branch wins, so a String is stored by putCharSequence and an Int, being
    // Serializable, by putSerializable. A null value falls to else and is stored as "null".
    forEach { (key, value) ->
        when (value) {
            is Bundle -> putBundle(key, value)
            is Byte -> putByte(key, value)
            is ByteArray -> putByteArray(key, value)
            is Char -> putChar(key, value)
            is CharArray -> putCharArray(key, value)
            is CharSequence -> putCharSequence(key, value)
            is Double -> putDouble(key, value)
            is Float -> putFloat(key, value)
            is FloatArray -> putFloatArray(key, value)
            is Parcelable -> putParcelable(key, value)
            is Serializable -> putSerializable(key, value)
            is Short -> putShort(key, value)
            is ShortArray -> putShortArray(key, value)
            is String -> putString(key, value)
            is Int -> putInt(key, value)
            else -> putString(key, value.toString())
        }
    }
}
