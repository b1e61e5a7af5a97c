package com.banking.bankinglibrary.utils

import com.banking.bankinglibrary.R

/** The shared style of the app's cards (res: dimens and bools of bank features). */
object CardStyleUtils {
    @JvmStatic
    fun getCardRadius(): Float = Utils.getDimension(R.dimen.card_corner_radius)

    @JvmStatic
    fun isCardElevationEnabled(): Boolean = Utils.getApplicationContext().resources.getBoolean(R.bool.card_elevation_enabled)
}
