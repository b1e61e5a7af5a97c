package com.alvetec.rdcframework.views

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.alvetec.rdcframework.R

/**
 * Footer view holder that supports optional branding and regulatory images.
 */
class ImageFooterViewHolder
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
     * Retrieves the image view for the regulatory image.
     *
     * @return The image view for the regulatory image.
     */
    /* Image view for the regulatory image. */
    val regulatoryImage: ImageView =
        itemView.findViewById(R.id.imageRegulatory)

    init {

        // Obtain the singleton ThemeSettings
        val settings = ThemeSettings.instance
        // Set the footer bitmap
        if (settings.footerBitmap != null) {
            footerImage.setImageBitmap(settings.footerBitmap)
            footerImage.visibility = View.VISIBLE
        } else {
            // GONE rather than INVISIBLE, so a missing bitmap leaves no empty space in the list.
            footerImage.visibility = View.GONE
        }
        // Set the regulatory image
        val regulatoryImageRes = settings.regulatoryImageRes
        if (regulatoryImageRes != null) {
            regulatoryImage.setImageResource(regulatoryImageRes)
            // A null description leaves the image with no spoken label for accessibility services.
            regulatoryImage.contentDescription = settings.regulatoryDescription
            regulatoryImage.visibility = View.VISIBLE
        } else {
            regulatoryImage.visibility = View.GONE
        }
    }
}
