/*
 * Pairs a lesson's id with its quest for the quest info dialog.
 */
package me.greenlight.learn.ui.model

import me.greenlight.learn.data.graphql.fragment.Quest

data class QuestInfoDialogData(
    val lessonId: String,
    val questData: Quest,
)
