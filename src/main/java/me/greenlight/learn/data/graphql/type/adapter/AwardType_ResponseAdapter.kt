/*
 * Maps AwardType to and from a JSON string: fromJson passes the next string token to
 * AwardType.safeValueOf, and toJson writes the enum's rawValue.
 */
package me.greenlight.learn.data.graphql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import me.greenlight.learn.data.graphql.type.AwardType

public object AwardType_ResponseAdapter : Adapter<AwardType> {
    /**
     * If the reader yields null, the !! assertion fails here with a NullPointerException.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AwardType = AwardType.safeValueOf(reader.nextString()!!)

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: AwardType,
    ) {
        writer.value(value.rawValue)
    }
}
