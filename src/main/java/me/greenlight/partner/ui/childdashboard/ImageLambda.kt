/*
 * Previews the level-up drawable as a fixed-width, full-height image with rounded corners, cropped
 * to fill its bounds.
 */
package me.greenlight.partner.ui.childdashboard

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import me.greenlight.partner.R

@Preview
@Composable
fun ImageLambda() {
    val painter = painterResource(R.drawable.ic_level_up)
    Image(
        painter = painter,
        contentDescription = null,
        modifier = Modifier
            .width(unengagedLearnImageWidth)
            .fillMaxHeight()
            .clip(RoundedCornerShape(unengagedLearnImageCornerRadius)),
        contentScale = ContentScale.Crop,
    )
}
