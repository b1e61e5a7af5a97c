package me.greenlight.learn.ui.extensions

import com.google.gson.Gson
import me.greenlight.learn.data.graphql.fragment.Lesson
import me.greenlight.learn.ui.model.EndSegmentData

/** The segment's correct or incorrect feedback as the end-of-segment fly-up shows it. */
fun Lesson.Segment.toEndSegmentData(success: Boolean, answerId: String): EndSegmentData {
    val feedback = onLessonTestSegment?.feedback
    return EndSegmentData(
        title = (if (success) feedback?.correctAnswerTitle else feedback?.incorrectAnswerTitle).orEmpty(),
        message = (if (success) feedback?.correctAnswerBody else feedback?.incorrectAnswerBody).orEmpty(),
        imageUrl = (if (success) feedback?.correctAnswerImage else feedback?.incorrectAnswerImage).orEmpty(),
        success = success,
        answerId = answerId,
    )
}

/** Segments travel between screens as JSON, as the lesson's segment list does. */
fun Lesson.Segment.toJson(): String = Gson().toJson(this)

fun String.toSegment(): Lesson.Segment = Gson().fromJson(this, Lesson.Segment::class.java)
