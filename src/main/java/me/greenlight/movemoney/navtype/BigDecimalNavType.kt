/*
 * Lets a nullable BigDecimal travel as a navigation argument. put and both get methods store and
 * read it as a Serializable, while parseValue and serializeValue convert it to and from route text
 * through the injected serializer. Null has its own route marker, so it never reaches the
 * serializer.
 */
package me.greenlight.movemoney.navtype

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import com.ramcosta.composedestinations.navargs.DestinationsNavType
import com.ramcosta.composedestinations.navargs.DestinationsNavTypeSerializer
import com.ramcosta.composedestinations.navargs.utils.encodeForRoute
import java.io.Serializable
import java.math.BigDecimal

class BigDecimalNavType(
    private val stringSerializer: DestinationsNavTypeSerializer<Serializable>
) : DestinationsNavType<BigDecimal?>() {
    override fun put(bundle: Bundle, key: String, value: BigDecimal?) {
        bundle.putSerializable(key, value)
    }

    override fun get(bundle: Bundle, key: String): BigDecimal? {
        return bundle.getSerializable(key) as BigDecimal?
    }

    override fun parseValue(value: String): BigDecimal? {
        // Route marker for a null argument
        return if (value == "\u0002null\u0003") {
            null
        } else {
            // The cast is non-null because null is caught by the marker check above. A serializer
            // result of another type throws here.
            stringSerializer.fromRouteString(value) as BigDecimal
        }
    }

    override fun serializeValue(value: BigDecimal?): String {
        // encodeForRoute escapes the serializer's text for the route. Null instead becomes the
        // percent-encoded form of the marker parseValue checks.
        return if (value == null) "%02null%03" else encodeForRoute(
            stringSerializer.toRouteString(value)
        )
    }

    override fun get(savedStateHandle: SavedStateHandle, key: String): BigDecimal? {
        return savedStateHandle.get<BigDecimal>(key)
    }
}
