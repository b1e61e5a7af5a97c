package me.greenlight.ui.element

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import me.greenlight.ui.R

/** Larger pieces of art, drawn untinted at their own size unless the modifier sizes them. */
object Illustration {

    @Composable
    fun CardEmptyTransactions(modifier: Modifier = Modifier, contentDescription: String? = null) =
        Image(painterResource(R.drawable.ill_card_empty_transactions), contentDescription, modifier)

    @Composable
    fun GreenlightFullLogoTeal(modifier: Modifier = Modifier, contentDescription: String? = null) =
        Image(painterResource(R.drawable.ill_greenlight_full_logo_teal), contentDescription, modifier)
}
