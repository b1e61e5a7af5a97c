package com.alvetec.rdcframework.views

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alvetec.rdcframework.R

/**
 * Holder class for the Message view.
 */
class MessageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /* TextView for the title label. */
    val titleView: TextView
    /* TextView for the description label. */
    val descriptionView: TextView
    /* ImageView of icon */
    val iconView: ImageView

    /**
     * The theme is read only once, when the holder is created. Later changes to the settings do
     * not reach holders that already exist. A null typeface leaves the layout font in place.
     */
    init {
        // Get the theme settings instance since it controls all of the UI styling
        val themeSettings = ThemeSettings.instance

        // Set the title font if not null
        titleView = itemView.findViewById(R.id.msg_title)
        ViewUtils.setTypefaceIfNotNull(titleView, themeSettings.titleTypeface)

        // Set the description font if not null
        descriptionView = itemView.findViewById(R.id.msg_description)
        ViewUtils.setTypefaceIfNotNull(descriptionView, themeSettings.titleTypeface)

        // Get the icon
        iconView = itemView.findViewById(R.id.msg_icon)
    }
}
