/*
 * Carries a child's picture URL and gender, defaulting to empty and non-binary; it is
 * Serializable.
 */
package me.greenlight.learn.data.model

import java.io.Serializable
import me.greenlight.platform.core.data.user.Gender

data class ParentVisibilityChildInfo(
    val profilePictureUrl: String = "",
    val gender: Gender? = Gender.NON_BINARY
) : Serializable {
}
