package com.alvetec.rdcframework.views

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.alvetec.rdcframework.R

/**
 * Holder class for the action button view.
 */
class ButtonViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    // MaterialButton associated with view.
    val button: MaterialButton = itemView.findViewById(R.id.button)

    init {
        // Get the theme settings instance since it controls all of the UI styling
        val themeSettings = ThemeSettings.instance

        // Set the button font if not null
        if (themeSettings.buttonTypeface != null) {
            button.typeface = themeSettings.buttonTypeface
        }

        // This runs after the typeface is set, so a styler may replace the font. Buttons in this
        // holder always get the filled style.
        ThemeSettings.instance.styleButton(itemView.context, button, false)
    }
}
