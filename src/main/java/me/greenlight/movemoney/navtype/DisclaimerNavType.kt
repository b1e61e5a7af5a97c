/*
 * Carries a nullable TransferMoneyDTO.Disclaimer as a navigation argument, using one injected
 * serializer for both of its forms. In a Bundle or SavedStateHandle it is stored as a byte array,
 * and in a route it becomes an encoded string. The two private extensions send the byte
 * conversions through that serializer, so put and both get methods must keep agreeing on
 * ByteArray.
 */
package me.greenlight.movemoney.navtype

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import com.ramcosta.composedestinations.navargs.DestinationsNavType
import com.ramcosta.composedestinations.navargs.utils.encodeForRoute
import me.greenlight.movemoney.navargs.ktxserializable.DefaultKtxSerializableNavTypeSerializer
import me.greenlight.movemoney.v3.transfer.TransferMoneyDTO

class DisclaimerNavType(
    private val serializer: DefaultKtxSerializableNavTypeSerializer<TransferMoneyDTO.Disclaimer>
) : DestinationsNavType<TransferMoneyDTO.Disclaimer?>() {
    override fun put(bundle: Bundle, key: String, value: TransferMoneyDTO.Disclaimer?) {
        // A null value stores a null byte array, which get then returns as null.
        bundle.putByteArray(key, value?.toByteArray())
    }

    override fun get(bundle: Bundle, key: String): TransferMoneyDTO.Disclaimer? {
        return bundle.getByteArray(key)?.fromByteArray()
    }

    override fun parseValue(value: String): TransferMoneyDTO.Disclaimer? {
        // Route marker for a null argument
        return if (value == "\u0002null\u0003") {
            null
        } else {
            serializer.fromRouteString(value)
        }
    }

    override fun serializeValue(value: TransferMoneyDTO.Disclaimer?): String {
        return if (value == null) "%02null%03" else encodeForRoute(serializer.toRouteString(value))
    }

    override fun get(savedStateHandle: SavedStateHandle, key: String): TransferMoneyDTO.Disclaimer? {
        // Reads a ByteArray rather than a Disclaimer, matching what put stored.
        return savedStateHandle.get<ByteArray>(key)?.fromByteArray()
    }

    private fun ByteArray.fromByteArray(): TransferMoneyDTO.Disclaimer {
        return serializer.fromByteArray(this)
    }

    private fun TransferMoneyDTO.Disclaimer.toByteArray(): ByteArray {
        return serializer.toByteArray(this)
    }
}
