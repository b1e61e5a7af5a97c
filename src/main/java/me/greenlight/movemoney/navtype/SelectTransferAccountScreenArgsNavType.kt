/*
 * Carries nullable SelectTransferAccountScreenArgs as a navigation argument. Bundles and
 * SavedStateHandle keep it as a Parcelable, and routes keep text from the injected serializer.
 * That serializer is typed to the args class, so parseValue needs no cast. A dedicated marker
 * stands for null in routes and bypasses the serializer in both directions.
 */
package me.greenlight.movemoney.navtype

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import com.ramcosta.composedestinations.navargs.DestinationsNavType
import com.ramcosta.composedestinations.navargs.DestinationsNavTypeSerializer
import com.ramcosta.composedestinations.navargs.utils.encodeForRoute
import me.greenlight.movemoney.v3.transfer.selectaccount.SelectTransferAccountScreenArgs

class SelectTransferAccountScreenArgsNavType(
    private val stringSerializer: DestinationsNavTypeSerializer<SelectTransferAccountScreenArgs>
) : DestinationsNavType<SelectTransferAccountScreenArgs?>() {
    override fun put(bundle: Bundle, key: String, value: SelectTransferAccountScreenArgs?) {
        bundle.putParcelable(key, value)
    }

    override fun get(bundle: Bundle, key: String): SelectTransferAccountScreenArgs? {
        return bundle.getParcelable<Parcelable>(key) as SelectTransferAccountScreenArgs?
    }

    override fun parseValue(value: String): SelectTransferAccountScreenArgs? {
        // Route marker for a null argument
        return if (value == "\u0002null\u0003") {
            null
        } else {
            stringSerializer.fromRouteString(value)
        }
    }

    override fun serializeValue(value: SelectTransferAccountScreenArgs?): String {
        // Encodes the serializer output for use in a route. Null instead becomes the
        // percent-encoded form of the marker parseValue checks.
        return if (value == null) "%02null%03" else encodeForRoute(
            stringSerializer.toRouteString(value)
        )
    }

    override fun get(savedStateHandle: SavedStateHandle, key: String): SelectTransferAccountScreenArgs? {
        return savedStateHandle.get<SelectTransferAccountScreenArgs>(key)
    }
}
