package com.alvetec.rdcframework.views

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.alvetec.rdcframework.R

/**
 * Holder class for the footer logo view.
 */
class FooterViewHolder
/**
 * Initializer method.
 *
 * @param itemView The view associated with the FooterViewHolder.
 */(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /**
     * Retrieves the image view for the branding image shown
     * at the bottom of the page.
     *
     * @return The image view for the branding footer.
     */
    /* Image view for the footer image. */
    val footerImage: ImageView =
        itemView.findViewById(R.id.imageFooter)

    /**
     * Image view for the regulatory image, which is always hidden in this footer.
     */
    val regulatoryImage: ImageView = itemView.findViewById(R.id.imageRegulatory)

    init {
        // Obtain the singleton ThemeSettings
        val settings = ThemeSettings.instance;
        // Set the footer bitmap
        if (settings.footerBitmap != null) {
            // With no bitmap the image is GONE, so it takes up no space.
            footerImage.setImageBitmap(settings.footerBitmap)
            footerImage.visibility = View.VISIBLE
        } else {
            footerImage.visibility = View.GONE
        }
        // This footer always hides the regulatory image, even when regulatoryImageRes is set.
        // ImageFooterViewHolder is the footer that shows it.
        regulatoryImage.visibility = View.GONE
    }
}
