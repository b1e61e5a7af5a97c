package com.banking.bankinglibrary.components

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.DrawableCompat

/** Checks of a fragment's arguments, and the tints the screens give their icons. */
object ArgumentChecks {
    /** Fails unless [arguments] hold [key]. */
    @JvmStatic
    fun requireArgument(arguments: Bundle?, key: String) {
        require(arguments?.containsKey(key) == true) { "argument '$key' is required" }
    }

    /** The drawable [drawableRes] tinted with the colour [colorRes]. */
    @JvmStatic
    fun tintedDrawable(resources: Resources, context: Context, drawableRes: Int, colorRes: Int): Drawable {
        val drawable = DrawableCompat.wrap(ResourcesCompat.getDrawable(resources, drawableRes, context.theme)!!.mutate())
        DrawableCompat.setTint(drawable, ContextCompat.getColor(context, colorRes))
        return drawable
    }

    @JvmStatic
    fun tintImageView(imageView: ImageView, colorRes: Int) {
        imageView.setColorFilter(ContextCompat.getColor(imageView.context, colorRes))
    }
}
