/*
 * Fetches home lessons and a parent-visibility dashboard with Apollo GraphQL queries on the
 * injected IO dispatcher, and publishes each request's progress into its own MutableStateFlow,
 * which callers read through the getters. Each fetch first sets Loading, then collects the query
 * flow: response data becomes Success, while missing data or a thrown error becomes Failure.
 * During a reload the lessons flow keeps its last data, but the dashboard flow resets to
 * Loading(null).
 */
package me.greenlight.learn.data.repository

import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.Optional
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import me.greenlight.learn.data.graphql.HomeQuery
import me.greenlight.learn.data.graphql.ParentVisibilityDashboardQuery
import me.greenlight.learn.data.model.FetchState
import me.greenlight.learn.data.model.HomeLessonsData
import me.greenlight.learn.data.model.LoadingSection
import me.greenlight.learn.di.IoDispatcher
import me.greenlight.learn.util.LearnSharePreferences
import javax.inject.Inject

class LessonRepositoryImpl @Inject constructor(
    private val apolloClient: ApolloClient,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
    private val learnSharePreferences: LearnSharePreferences
) : LessonRepository {

    /**
     * Starts as Loading with an empty HomeLessonsData marked HOME, so collectors see a loading
     * home screen before the first refresh.
     */
    private val _lessons =
        MutableStateFlow<FetchState<HomeLessonsData>>(
            FetchState.Loading(
                HomeLessonsData(loadingSection = LoadingSection.HOME)
            )
        )
    /**
     * Returns the same instance that refreshLessons writes to, so every caller observes the same
     * state.
     */
    override fun getLessons(): MutableStateFlow<FetchState<HomeLessonsData>> = _lessons

    private val _parentVisibilityData =
        MutableStateFlow<FetchState<ParentVisibilityDashboardQuery.Data>>(FetchState.Loading(null))
    override fun getParentVisibilityData(): MutableStateFlow<FetchState<ParentVisibilityDashboardQuery.Data>> =
        _parentVisibilityData

    /**
     * Writes only to _parentVisibilityData. childId is sent as a string. A null subjectId becomes
     * an absent argument through Optional.presentIfNotNull, not an explicit null.
     */
    override suspend fun getParentVisibilityData(childId: Int, subjectId: String?) =
        withContext(ioDispatcher) {
            _parentVisibilityData.update { FetchState.Loading(null) }
            apolloClient.query(
                ParentVisibilityDashboardQuery(
                    userId = childId.toString(),
                    subjectId = Optional.presentIfNotNull(subjectId)
                )
            ).toFlow().catch {
                // Only the message is kept: it is wrapped in a new Exception, so the original
                // exception type is lost.
                _parentVisibilityData.update { _ -> FetchState.Failure(Exception(it.message)) }
            }.collect {
                // A response without data, such as one carrying only GraphQL errors, becomes a
                // Failure whose message is the errors list's string form.
                it.data?.let { data -> _parentVisibilityData.update { FetchState.Success(data) } }
                    ?: run {
                        _parentVisibilityData.update { _ -> FetchState.Failure(Exception("${it.errors}")) }
                    }
            }

        }

    /**
     * Extracts the payload carried by any of the three states, so refreshLessons can keep showing
     * it while loading; it returns null only when the state holds none.
     */
    private fun getStateData(state: FetchState<HomeLessonsData>): HomeLessonsData? =
        when (state) {
            is FetchState.Loading<HomeLessonsData> -> state.currentData
            is FetchState.Success<HomeLessonsData> -> state.data
            is FetchState.Failure<HomeLessonsData> -> state.data
        }

    override suspend fun refreshLessons(subjectId: String?) = withContext(ioDispatcher) {
        // After a Success holding homeData, the reload emits Loading with that homeData and
        // loadingSection reset to HOME; with no prior data it emits Loading(null).
        val cachedData = getStateData(_lessons.value)
        val loadingData = cachedData?.copy(loadingSection = LoadingSection.HOME)
        _lessons.update { FetchState.Loading(loadingData) }

        // Read from preferences on each refresh, and left out of the query when null.
        val riskId = learnSharePreferences.riskId

        apolloClient.query(HomeQuery(Optional.presentIfNotNull(subjectId), Optional.presentIfNotNull(riskId)))
            .toFlow()
            .catch {
                // A thrown error drops the cached lessons and replaces them with a fresh empty
                // HomeLessonsData marked HOME.
                _lessons.update { _ ->
                    FetchState.Failure(
                        Exception(it.message),
                        HomeLessonsData(loadingSection = LoadingSection.HOME)
                    )
                }
            }
            .collect {
                it.data?.let { data ->
                    _lessons.update {
                        // Only homeData is set, so the other fields take their constructor
                        // defaults.
                        FetchState.Success(HomeLessonsData(homeData = data))
                    }
                } ?: run {
                    _lessons.update { _ ->
                        FetchState.Failure(
                            Throwable("${it.errors}"),
                            HomeLessonsData(loadingSection = LoadingSection.HOME)
                        )
                    }
                }
            }
    }

}
