package com.alvetec.rdcframework.views

import android.content.res.ColorStateList
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.alvetec.rdcframework.R

/**
 * Holder class for the label view and button .
 */
class LabelButtonViewHolder
/**
 * Initializer method.
 * @param itemView The view associated with the LabelButtonViewHolder.
 */(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /**
     * Retrieves the TextView to hold the sequence of characters.
     * @return The label text view.
     */
    /* TextView for the Label. */
    val labelView: AppCompatTextView =
        itemView.findViewById(R.id.textLabel)

    /**
     * Retrieves the button that deletes the item.
     * @return The delete button.
     */
    /* Button to delete the item. */
    val deleteButton: MaterialButton =
        itemView.findViewById(R.id.buttonDeleteItem)

    init { // Get the theme settings instance since it controls all of the UI styling
        val themeSettings = ThemeSettings.instance

        // Set the background color
        itemView.setBackgroundColor(
            themeSettings.resolveCardColor(
                itemView.context
            )
        )

        // Set Label View settings
        ViewUtils.setTypefaceIfNotNull(labelView, themeSettings.labelTypeface)
        // Set the textcolor
        labelView.setTextColor(
            themeSettings.resolveCardTextColor(
                itemView.context
            )
        )

        // Set Delete Button settings
        if (themeSettings.buttonTypeface != null) {
            deleteButton.typeface = themeSettings.buttonTypeface
        }
        // Set the delete text color
        deleteButton.setTextColor(
            themeSettings.resolveBorderColor(
                itemView.context
            )
        )

        // When icons are disabled, the icon is removed and no tint is set.
        if (!themeSettings.buttonIconsEnabled) {
            deleteButton.icon = null
        } else {
            // Set the delete icon tint
            deleteButton.iconTint = ColorStateList(
                arrayOf(IntArray(0)),
                intArrayOf(themeSettings.resolveBorderColor(itemView.context))
            )
        }
    }
}
