/*
 * Fetches lesson data over GraphQL with Apollo and publishes each result as a FetchState in its
 * own StateFlow, which callers observe through the getters while triggering loads with the suspend
 * methods. Each load runs on the injected IO dispatcher, reads the flow's current value, and
 * reuses earlier Success data instead of querying again. Otherwise it collects the Apollo response
 * flow: data becomes Success, while a response without data or a thrown exception becomes Failure.
 * The lessons flow also depends on lessonsId, which records which lesson its Success data belongs
 * to.
 */
package me.greenlight.learn.data.repository

import com.apollographql.apollo3.ApolloClient
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import me.greenlight.learn.data.graphql.FirstTimeLessonQuery
import me.greenlight.learn.data.graphql.LessonCompletedMutation
import me.greenlight.learn.data.graphql.LessonQuery
import me.greenlight.learn.data.graphql.ParentSampleLessonQuery
import me.greenlight.learn.data.graphql.type.RecordLessonCompletedInput
import me.greenlight.learn.data.model.FetchState
import me.greenlight.learn.di.IoDispatcher

/**
 * Each StateFlow starts as Loading with no data, so observers see Loading until the matching
 * suspend method has run.
 */
class SegmentRepositoryImpl @Inject constructor(
    private val apolloClient: ApolloClient,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher
): SegmentRepository {
    private val _lessons = MutableStateFlow<FetchState<LessonQuery.Data>>(FetchState.Loading())
    /**
     * Holds the lessonId of the last response that carried data; a Failure does not change it.
     */
    private var lessonsId: String? = null
    override fun getLessons(): StateFlow<FetchState<LessonQuery.Data>> = _lessons

    private val _lessonCompletion = MutableStateFlow<FetchState<LessonCompletedMutation.Data>>(FetchState.Loading())
    override fun getLessonCompletion(): StateFlow<FetchState<LessonCompletedMutation.Data>> = _lessonCompletion

    private val _firstTimeLesson = MutableStateFlow<FetchState<FirstTimeLessonQuery.Data>>(FetchState.Loading())
    override fun getFirstTimeLesson(): StateFlow<FetchState<FirstTimeLessonQuery.Data>> = _firstTimeLesson

    private val _parentSampleLesson = MutableStateFlow<FetchState<ParentSampleLessonQuery.Data>>(FetchState.Loading())
    override val parentSampleLesson: StateFlow<FetchState<ParentSampleLessonQuery.Data>> = _parentSampleLesson

    override suspend fun getParentSampleLesson() {
        withContext(ioDispatcher) {
            // Only a Success counts as cached, so a Loading or Failure state leads to a new query.
            val parentSampleData = (_parentSampleLesson.value as? FetchState.Success<ParentSampleLessonQuery.Data>)?.data

            // Loading is set even when cached data exists, so an observer can briefly see Loading
            // that carries the previous data before Success is set again.
            _parentSampleLesson.value = FetchState.Loading(currentData = parentSampleData)

            if (parentSampleData != null) {
                _parentSampleLesson.value = FetchState.Success(parentSampleData)
            } else {
                val query = ParentSampleLessonQuery()

                // catch turns an exception thrown by the response flow into Failure, keeping the
                // exception as the cause of a new Throwable; collect then handles each emitted
                // response.
                apolloClient.query(query)
                    .toFlow()
                    .catch { e ->
                        _parentSampleLesson.value = FetchState.Failure(Throwable(e))
                    }
                    .collect{
                        val data = it.data

                        if (data != null) {
                            _parentSampleLesson.value =
                                FetchState.Success(data)
                        } else {
                            // A response without data is reported as Failure whose message is the
                            // text form of its error list.
                            _parentSampleLesson.value = FetchState.Failure(Throwable(it.errors.toString()))
                        }

                    }
            }
        }
    }

    /**
     * Uses the same cache-then-query steps as getParentSampleLesson, but on the first-time lesson
     * flow.
     */
    override suspend fun getFirstTimeExperience() {
        withContext(ioDispatcher) {
            val firstTimeData = (_firstTimeLesson.value as? FetchState.Success<FirstTimeLessonQuery.Data>)?.data

            _firstTimeLesson.value = FetchState.Loading(currentData = firstTimeData)

            if (firstTimeData != null) {
                _firstTimeLesson.value = FetchState.Success(firstTimeData)
            } else {
                val query = FirstTimeLessonQuery()

                apolloClient.query(query)
                    .toFlow()
                    .catch { e ->
                        _firstTimeLesson.value = FetchState.Failure(Throwable(e))
                    }
                    .collect{
                        val data = it.data

                        if (data != null) {
                            _firstTimeLesson.value =
                                FetchState.Success(data)
                        } else {
                            _firstTimeLesson.value = FetchState.Failure(Throwable(it.errors.toString()))
                        }

                    }
            }
        }
    }

    /**
     * Once _lessons holds a Success, later calls for the same lessonId reuse it without querying;
     * a different lessonId is fetched. Only a Loading or Failure state leads to a fetch, so a Failure is retried on the
     * next call.
     */
    override suspend fun getLessonSegments(lessonId: String) {
        withContext(ioDispatcher) {
            // For example, if Success holds lesson "a" and the call asks for "b", takeIf returns
            // null. Loading is then set without data and LessonQuery("b") is sent.
            val lessonsData = (_lessons.value as? FetchState.Success<LessonQuery.Data>)?.data
                ?.takeIf { lessonsId == lessonId }

            _lessons.value = FetchState.Loading(currentData = lessonsData)

            if (lessonsData != null) {
                _lessons.value = FetchState.Success(lessonsData)
            } else {
                val query = LessonQuery(lessonId)

                apolloClient.query(query)
                    .toFlow()
                    .catch { e ->
                        _lessons.value = FetchState.Failure(Throwable(e))
                    }
                    .collect{
                        val data = it.data

                        if (data != null) {
                            // lessonsId is set before the Success value is published, so an
                            // observer that sees the new data also sees the matching id.
                            lessonsId = lessonId
                            _lessons.value =
                                FetchState.Success(data)
                        } else {
                            _lessons.value = FetchState.Failure(Throwable(it.errors.toString()))
                        }

                    }
            }
        }
    }

    /**
     * The mutation result is never cached, so each call sends the request again. No Loading is set
     * first, so the flow keeps its previous value until a response or an error arrives.
     */
    override suspend fun recordLessonCompleted(input: RecordLessonCompletedInput) {
        withContext(ioDispatcher) {
            val lessonCompletedmutation = LessonCompletedMutation(
                input = input
            )

            apolloClient.mutation(lessonCompletedmutation)
                .toFlow()
                .catch { e ->
                    _lessonCompletion.value = FetchState.Failure(Throwable(e))

                }
                .collect{
                    val data = it.data

                    if (data != null) {
                        _lessonCompletion.value =
                            FetchState.Success(data)
                    } else {
                        // As with the queries, a response without data becomes Failure with the
                        // error list as its message.
                        _lessonCompletion.value = FetchState.Failure(Throwable(it.errors.toString()))
                    }
                }
        }
    }
}
