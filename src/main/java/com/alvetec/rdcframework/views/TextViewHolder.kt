package com.alvetec.rdcframework.views

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

/**
 * Simple holder class for a TextView.
 */
class TextViewHolder
/**
 * Initializer method.
 *
 * @param itemView The view associated with the TextViewHolder.
 */(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /**
     * Retrieves the TextView to hold the sequence of characters.
     *
     * @return The TextView to hold the sequence of characters.
     */
    /* TextView for the text string. */
    val textView: AppCompatTextView

    init { // Get the theme settings instance since it controls all of the UI styling
        val themeSettings: ThemeSettings =
            ThemeSettings.instance

        // Initialize the text view
        textView = itemView as AppCompatTextView

        // Get the Colors
        val inactiveColor: Int = themeSettings.resolveInactiveColor(itemView.context)

        // Set the typeface and text color
        ViewUtils.setTypefaceIfNotNull(textView, themeSettings.titleTypeface)
        // The text takes the inactive colour, with the resource used first. By default it is
        // black.
        textView.setTextColor(inactiveColor)
    }
}
