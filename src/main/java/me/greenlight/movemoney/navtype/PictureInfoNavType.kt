/*
 * Carries a nullable PictureInfo as a navigation argument. Bundles hold it as a Parcelable, and
 * routes hold the string produced by the injected Parcelable serializer. A separate marker stands
 * for null.
 */
package me.greenlight.movemoney.navtype

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import com.ramcosta.composedestinations.navargs.DestinationsNavType
import com.ramcosta.composedestinations.navargs.DestinationsNavTypeSerializer
import com.ramcosta.composedestinations.navargs.utils.encodeForRoute
import me.greenlight.movemoney.ui.picture.PictureInfo

class PictureInfoNavType(
    private val stringSerializer: DestinationsNavTypeSerializer<Parcelable>
) : DestinationsNavType<PictureInfo?>() {
    override fun put(bundle: Bundle, key: String, value: PictureInfo?) {
        bundle.putParcelable(key, value)
    }

    override fun get(bundle: Bundle, key: String): PictureInfo? {
        // Reads the value as a generic Parcelable and then casts it. A missing key gives null,
        // while a stored object of another class throws.
        return bundle.getParcelable<Parcelable>(key) as PictureInfo?
    }

    override fun parseValue(value: String): PictureInfo? {
        // Route marker for a null argument
        return if (value == "\u0002null\u0003") {
            null
        } else {
            // The cast is non-null because null is handled by the marker check above.
            stringSerializer.fromRouteString(value) as PictureInfo
        }
    }

    override fun serializeValue(value: PictureInfo?): String {
        return if (value == null) "%02null%03" else encodeForRoute(
            stringSerializer.toRouteString(value)
        )
    }

    override fun get(savedStateHandle: SavedStateHandle, key: String): PictureInfo? {
        return savedStateHandle.get<PictureInfo>(key)
    }
}
