package me.greenlight.movemoney.navtype

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import eo.a_2
import eo.b_2
import me.greenlight.movemoney.ui.picture.PictureInfo

/**
 * Bundles hold the value as a Parcelable; routes hold it as a string from the given serializer.
 */
class PictureInfoNavType(
    private val stringSerializer: b_2<Parcelable>
) : a_2<PictureInfo?>() {
    override fun put(bundle: Bundle, key: String, value: PictureInfo?) {
        bundle.putParcelable(key, value)
    }

    override fun get(bundle: Bundle, key: String): PictureInfo? {
        // Throws ClassCastException if another Parcelable type was stored under this key.
        return bundle.getParcelable<Parcelable>(key) as PictureInfo?
    }

    override fun parseValue(value: String): PictureInfo? {
        // Route marker for a null argument
        return if (value == "\u0002null\u0003") {
            null
        } else {
            // Any string other than the null marker must decode to a PictureInfo, or the cast
            // throws.
            stringSerializer.fromRouteString(value) as PictureInfo
        }
    }

    override fun serializeValue(value: PictureInfo?): String {
        return if (value == null) "%02null%03" else io.a_2.b(
            stringSerializer.toRouteString(value)
        )
    }

    override fun get(savedStateHandle: SavedStateHandle, key: String): PictureInfo? {
        return savedStateHandle.get<PictureInfo>(key)
    }
}
