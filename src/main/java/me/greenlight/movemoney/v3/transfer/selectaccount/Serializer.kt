/*
 * Converts the screen's arguments to and from a navigation route string by delegating to the
 * library's Parcelable serializer; fromRouteString casts the result back, so a route holding
 * another type throws ClassCastException.
 */
package me.greenlight.movemoney.v3.transfer.selectaccount

import com.ramcosta.composedestinations.navargs.DestinationsNavTypeSerializer

import com.ramcosta.composedestinations.navargs.parcelable.DefaultParcelableNavTypeSerializer

class Serializer : DestinationsNavTypeSerializer<SelectTransferAccountScreenArgs> {
    private val serializer = DefaultParcelableNavTypeSerializer(SelectTransferAccountScreenArgs::class.java)

    override fun fromRouteString(routeStr: String): SelectTransferAccountScreenArgs {
        return serializer.fromRouteString(routeStr) as SelectTransferAccountScreenArgs
    }

    override fun toRouteString(value: SelectTransferAccountScreenArgs): String {
        return serializer.toRouteString(value)
    }
}
