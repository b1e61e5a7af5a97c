/*
 * A subject paired with whether it is currently selected in a list.
 */
package me.greenlight.learn.ui.model

import me.greenlight.learn.data.graphql.fragment.Subject

data class SubjectItem(
    val subject: Subject,
    val selected: Boolean
)
