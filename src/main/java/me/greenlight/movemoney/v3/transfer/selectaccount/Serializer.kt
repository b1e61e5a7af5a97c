package me.greenlight.movemoney.v3.transfer.selectaccount

import eo.b_2

import fo.a_2

class Serializer : b_2<SelectTransferAccountScreenArgs> {
    private val serializer = a_2(SelectTransferAccountScreenArgs::class.java)

    override fun fromRouteString(routeStr: String): SelectTransferAccountScreenArgs {
        // The cast throws rather than returning null when the result is not
        // SelectTransferAccountScreenArgs.
        return serializer.fromRouteString(routeStr) as SelectTransferAccountScreenArgs
    }

    override fun toRouteString(value: SelectTransferAccountScreenArgs): String {
        return serializer.toRouteString(value)
    }
}
