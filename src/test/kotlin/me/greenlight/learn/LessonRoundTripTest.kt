/*
 * Runs a lesson fetch and a completion through SegmentRepositoryImpl against the learn GraphQL
 * endpoint of an SdkBackend built from the demo state. The Apollo client sends the parent's bearer
 * token as a fixed header. The repository calls are not read for results; each result is read
 * afterwards from the repository's getLessons and getLessonCompletion state, and a separate
 * profile query then checks what completion changed on the server.
 */
package me.greenlight.learn

import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.Optional
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import me.greenlight.learn.data.graphql.LearnUserProfileQuery
import me.greenlight.learn.data.graphql.type.LessonSegmentAnswerInput
import me.greenlight.learn.data.graphql.type.RecordLessonCompletedInput
import me.greenlight.learn.data.model.FetchState
import me.greenlight.learn.data.repository.SegmentRepositoryImpl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import stub.sdk.SdkBackend
import stub.sdk.SdkState

/** A lesson fetched and completed through the segment repository against the learn GraphQL stand-in. */
class LessonRoundTripTest {
    private val state = SdkState.demo()
    private val backend = SdkBackend(state, port = 0)
    /**
     * single() requires exactly one family with one parent in the demo state.
     */
    private val token = state.issueTokens(state.families.values.single().parents.single()).first
    private val apollo = ApolloClient.Builder().serverUrl(backend.url + "learn/graphql")
        .addHttpHeader("Authorization", "Bearer $token").build()
    /**
     * Network work runs on Dispatchers.IO while runBlocking holds the test thread.
     */
    private val repository = SegmentRepositoryImpl(apollo, Dispatchers.IO)

    @After
    fun stop() = backend.stop()

    @Test
    fun lessonQueryAndCompletionRoundTrip() = runBlocking {
        repository.getLessonSegments("budget-1")
        // The state is read once the call returns; the cast throws, failing the test, if it holds
        // anything but FetchState.Success.
        val lesson = (repository.getLessons().value as FetchState.Success).data.lesson!!.lesson.lesson
        // single() fails unless exactly one segment is multiple choice.
        val question = lesson.segments.single { it.onLessonMultipleChoiceSegment != null }
        assertEquals(listOf("LessonVideoSegment", "LessonMultipleChoiceSegment"), lesson.segments.map { it.__typename })
        assertEquals("Budgeting", lesson.intro.title)
        assertEquals(listOf("a plan", "a bank"), question.onLessonMultipleChoiceSegment!!.options.map { it.item.text })

        // The only answer sent is the option text "a plan" for that segment.
        repository.recordLessonCompleted(RecordLessonCompletedInput("budget-1", 120,
            Optional.present(listOf(LessonSegmentAnswerInput(question.id, "a plan")))))
        val results = (repository.getLessonCompletion().value as FetchState.Success).data.recordLessonCompleted.results
        // The expected list mixes a Double with Ints, so each value must also match in boxed type:
        // a successRatio of 1 as an Int would not equal 1.0.
        assertEquals(listOf(1.0, 3, 120, 5), listOf(results.successRatio, results.stars, results.earnedXps, results.earnedCoins))

        // The XP moved the profile up a level, and the lesson is its latest engagement event.
        val profile = apollo.query(LearnUserProfileQuery()).execute().dataAssertNoErrors.learnProfile!!.userLearnProfile
        assertEquals(2, profile.level)
        assertEquals(1, profile.completedLessonCount)
        assertEquals("Budgeting", profile.engagementEvents!!.first().onLessonCompletedEvent!!.lesson.lesson.title)
    }
}
