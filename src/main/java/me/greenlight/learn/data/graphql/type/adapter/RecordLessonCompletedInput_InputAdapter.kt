/*
 * Serializes RecordLessonCompletedInput into the body of a JSON object: lessonId as a string,
 * earnedXps as an int, and then, when set, the answers list built with
 * LessonSegmentAnswerInput_InputAdapter. Decoding always throws.
 */
package me.greenlight.learn.data.graphql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present
import com.apollographql.apollo3.api.json.JsonWriter
import me.greenlight.learn.data.graphql.type.RecordLessonCompletedInput

internal object RecordLessonCompletedInput_InputAdapter : Adapter<RecordLessonCompletedInput> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RecordLessonCompletedInput = throw IllegalStateException("Input type used in output position")

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: RecordLessonCompletedInput,
    ) {
        writer.name("lessonId")
        StringAdapter.toJson(writer, customScalarAdapters, value.lessonId)
        writer.name("earnedXps")
        IntAdapter.toJson(writer, customScalarAdapters, value.earnedXps)
        // Answers are only written when explicitly set
        if (value.answers is Optional.Present) {
            // Optional.Absent leaves the key out entirely, while Present(null) still writes
            // "answers": null, so the request keeps an omitted field distinct from an explicit
            // null.
            writer.name("answers")
            // The wrappers compose from the inside out: obj() braces each answer, list() builds
            // the array, nullable() permits a null list, and present() unwraps the Optional, so
            // Present(listOf(a)) gives [{"segmentId":…,"chosenItemId":…}].
            LessonSegmentAnswerInput_InputAdapter
                .obj()
                .list()
                .nullable()
                .present()
                .toJson(writer, customScalarAdapters, value.answers)
        }
    }
}
