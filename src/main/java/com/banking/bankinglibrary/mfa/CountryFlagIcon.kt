/*
 * Draws a country's flag as a 24 dp icon from the country's drawable resource.
 */
package com.banking.bankinglibrary.mfa

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.banking.bankinglibrary.utils.CountryUtils

class CountryFlagIcon(private val country: CountryUtils.Country) {
    @Composable
    fun renderFlagIcon() {
        // Color.Unspecified turns off tinting, so the multicolored flag keeps its own colors
        // instead of taking the content color.
        Icon(
            painterResource(country.flag),
            contentDescription = "item.name",
            modifier = Modifier.size(24.dp),
            tint = Color.Unspecified
        )
    }
}
