/*
 * Carries nullable SelectAccountScreenArgs as a navigation argument. Bundles and SavedStateHandle
 * hold it as a Parcelable, and routes hold text from the injected serializer. That serializer is
 * typed to SelectAccountScreenArgs, so parseValue needs no cast. Null is written and recognized
 * through a dedicated marker instead of the serializer.
 */
package me.greenlight.movemoney.navtype

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import com.ramcosta.composedestinations.navargs.DestinationsNavType
import com.ramcosta.composedestinations.navargs.DestinationsNavTypeSerializer
import com.ramcosta.composedestinations.navargs.utils.encodeForRoute
import me.greenlight.movemoney.v2.selectaccount.SelectAccountScreenArgs

class SelectAccountScreenArgsNavType(
    private val stringSerializer: DestinationsNavTypeSerializer<SelectAccountScreenArgs>
) : DestinationsNavType<SelectAccountScreenArgs?>() {
    override fun put(bundle: Bundle, key: String, value: SelectAccountScreenArgs?) {
        bundle.putParcelable(key, value)
    }

    override fun get(bundle: Bundle, key: String): SelectAccountScreenArgs? {
        // The value is fetched as a plain Parcelable and then cast. An absent key yields null, and
        // a different Parcelable class throws.
        return bundle.getParcelable<Parcelable>(key) as SelectAccountScreenArgs?
    }

    override fun parseValue(value: String): SelectAccountScreenArgs? {
        // Route marker for a null argument
        return if (value == "\u0002null\u0003") {
            null
        } else {
            stringSerializer.fromRouteString(value)
        }
    }

    override fun serializeValue(value: SelectAccountScreenArgs?): String {
        return if (value == null) "%02null%03" else encodeForRoute(
            stringSerializer.toRouteString(value)
        )
    }

    override fun get(savedStateHandle: SavedStateHandle, key: String): SelectAccountScreenArgs? {
        return savedStateHandle.get<SelectAccountScreenArgs>(key)
    }
}
