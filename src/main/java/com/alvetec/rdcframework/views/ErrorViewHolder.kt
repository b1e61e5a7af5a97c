package com.alvetec.rdcframework.views

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.alvetec.rdcframework.R

/**
 * Holder class for the error view.
 */
class ErrorViewHolder
/**
 * Initializer method.
 * @param itemView The view associated with the ErrorViewHolder.
 */
    (itemView: View) : RecyclerView.ViewHolder(itemView) {
    /**
     * Retrieves the image view for the Error image.
     * @return The image view for the Error image.
     */
    /* Image view for the error image. */
    val errorImage: ImageView =
        itemView.findViewById(R.id.error_image)

}
