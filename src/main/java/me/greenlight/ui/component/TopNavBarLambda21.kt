/*
 * Holds a composable that draws the calendar drawable as a 100 dp image, tinted with the theme's
 * primary color; TopNavBarLambda22 uses it as its subtitle slot.
 */
package me.greenlight.ui.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import me.greenlight.ui.R
import me.greenlight.ui.token.GLUiTheme

internal object TopNavBarLambda21 {
    val instance: @Composable () -> Unit  = { 
        val painter = painterResource(R.drawable.ic_calendar)
        Image(
            painter = painter,
            contentDescription = null,
            modifier = Modifier.size(100.dp),
            colorFilter = ColorFilter.tint(GLUiTheme.colors.primary),
        )
     }
}
