/*
 * Maps a lesson with its completion into a catalog entry, copying five lesson fields. The
 * completed date is the formatted completion date, or null when the lesson has no completion.
 */
package me.greenlight.learn.extensions

import me.greenlight.learn.data.graphql.fragment.LessonWithCompletion
import me.greenlight.learn.ui.extensions.formatDate
import me.greenlight.learn.ui.model.LessonCatalogItemData
import me.greenlight.learn.ui.model.LessonCatalogWithCompletion

fun LessonWithCompletion.toLessonCatalogWithCompletion() = LessonCatalogWithCompletion(
    lesson = LessonCatalogItemData(lesson.id, lesson.title, lesson.thumbnail, lesson.video, lesson.description),
    completedDate = completion?.completedDate?.toString()?.formatDate()?.formatDate(),
)
