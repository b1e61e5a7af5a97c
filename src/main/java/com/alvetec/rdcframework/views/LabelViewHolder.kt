package com.alvetec.rdcframework.views

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.alvetec.rdcframework.R

/**
 * Holder class for the Label view.
 */
class LabelViewHolder
/**
 * Initializer method.
 * @param itemView The view associated with the LabelViewHolder.
 */(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /**
     * Retrieves the TextView to hold the sequence of characters.
     * @return The label text view.
     */
    /* TextView for the Label. */
    val labelView: AppCompatTextView =
        itemView.findViewById(R.id.textLabel)

    init { // Get the theme settings instance since it controls all of the UI styling
        val themeSettings = ThemeSettings.instance

        // Set the label font if not null
        ViewUtils.setTypefaceIfNotNull(labelView, themeSettings.labelTypeface)

        // Set the background color
        itemView.setBackgroundColor(
            themeSettings.resolveCardColor(
                itemView.context
            )
        )

        // Set the textcolor
        labelView.setTextColor(
            themeSettings.resolveCardTextColor(
                itemView.context
            )
        )
    }
}
