package com.banking.bankinglibrary.utils

import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat

/** Drawables tinted in the theme's colours. */
object ColorConfig {
    @JvmStatic
    fun getTintedBackIcon(color: Int): Drawable? =
        ContextCompat.getDrawable(Utils.getApplicationContext(), androidx.appcompat.R.drawable.abc_ic_ab_back_material)
            ?.mutate()?.apply { setTint(color) }
}
