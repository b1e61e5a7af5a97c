/*
 * Writes one LessonSegmentAnswerInput as its segmentId and chosenItemId string fields, and refuses
 * to decode one. RecordLessonCompletedInput_InputAdapter wraps this adapter with obj() so that
 * each answer lands in its own JSON object.
 */
package me.greenlight.learn.data.graphql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import me.greenlight.learn.data.graphql.type.LessonSegmentAnswerInput

internal object LessonSegmentAnswerInput_InputAdapter : Adapter<LessonSegmentAnswerInput> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LessonSegmentAnswerInput = throw IllegalStateException("Input type used in output position")

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: LessonSegmentAnswerInput,
    ) {
        // Both fields are required and written in this order, e.g.
        // "segmentId":"s1","chosenItemId":"c2"; no braces are added here.
        writer.name("segmentId")
        StringAdapter.toJson(writer, customScalarAdapters, value.segmentId)
        writer.name("chosenItemId")
        StringAdapter.toJson(writer, customScalarAdapters, value.chosenItemId)
    }
}
