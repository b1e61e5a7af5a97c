/*
 * Declares a lessons repository: flows of FetchState for home lessons and parent visibility data,
 * plus suspend methods taking an optional subject id and, for parent visibility, a child id.
 */
package me.greenlight.learn.data.repository

import kotlinx.coroutines.flow.Flow
import me.greenlight.learn.data.graphql.ParentVisibilityDashboardQuery
import me.greenlight.learn.data.model.FetchState
import me.greenlight.learn.data.model.HomeLessonsData

interface LessonRepository {
    fun getLessons(): Flow<FetchState<HomeLessonsData>>
    fun getParentVisibilityData(): Flow<FetchState<ParentVisibilityDashboardQuery.Data>>
    suspend fun refreshLessons(subjectId: String? = null)
    suspend fun getParentVisibilityData(
        childId: Int,
        subjectId: String?
    )
}
