/*
 * A skin with its images and whether it is selected; Serializable, so it fits in a Bundle.
 */
package me.greenlight.learn.ui.model

import java.io.Serializable

data class SkinData(
    val id: String,
    val reference: String,
    val name: String,
    val image: String?,
    val heroImage: String?,
    val isSelected: Boolean,
) : Serializable
