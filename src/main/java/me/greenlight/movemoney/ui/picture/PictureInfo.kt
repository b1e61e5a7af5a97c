package me.greenlight.movemoney.ui.picture

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A picture uploaded for a note: its image id on the backend and the signed URL it shows from.
 */
@Parcelize
data class PictureInfo(
    val uuid: String,
    val url: String,
) : Parcelable
