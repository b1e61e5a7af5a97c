/*
 * Converts SelectAccountScreenArgs to and from a route string by delegating to the library's
 * parcelable serializer.
 */
package me.greenlight.movemoney.v2.selectaccount

import com.ramcosta.composedestinations.navargs.DestinationsNavTypeSerializer
import com.ramcosta.composedestinations.navargs.parcelable.DefaultParcelableNavTypeSerializer

/** Route form of the picker's arguments, as the parcelable nav-type serializer writes it. */
class MySerializer : DestinationsNavTypeSerializer<SelectAccountScreenArgs> {
    private val serializer = DefaultParcelableNavTypeSerializer(SelectAccountScreenArgs::class.java)

    /**
     * The delegate returns a general Parcelable, hence the cast. A string holding any other type
     * fails here with ClassCastException.
     */
    override fun fromRouteString(routeStr: String): SelectAccountScreenArgs =
        serializer.fromRouteString(routeStr) as SelectAccountScreenArgs

    override fun toRouteString(value: SelectAccountScreenArgs): String = serializer.toRouteString(value)
}
