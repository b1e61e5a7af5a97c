/*
 * Declares a lesson-content data source in which each suspend function starts a query or mutation
 * and returns nothing, while a matching Flow member exposes its FetchState. Callers collect the
 * flow and then trigger the load.
 */
package me.greenlight.learn.data.repository

import kotlinx.coroutines.flow.Flow
import me.greenlight.learn.data.graphql.FirstTimeLessonQuery
import me.greenlight.learn.data.graphql.LessonCompletedMutation
import me.greenlight.learn.data.graphql.LessonQuery
import me.greenlight.learn.data.graphql.ParentSampleLessonQuery
import me.greenlight.learn.data.graphql.type.RecordLessonCompletedInput
import me.greenlight.learn.data.model.FetchState

interface SegmentRepository {

    suspend fun getLessonSegments(lessonId: String)

    fun getLessons(): Flow<FetchState<LessonQuery.Data>>

    suspend fun getFirstTimeExperience()
    fun getFirstTimeLesson(): Flow<FetchState<FirstTimeLessonQuery.Data>>

    /**
     * The mutation's result arrives through getLessonCompletion, not as a return value.
     */
    suspend fun recordLessonCompleted(
        input: RecordLessonCompletedInput
    )
    fun getLessonCompletion(): Flow<FetchState<LessonCompletedMutation.Data>>

    suspend fun getParentSampleLesson()

    val parentSampleLesson: Flow<FetchState<ParentSampleLessonQuery.Data>>
}
