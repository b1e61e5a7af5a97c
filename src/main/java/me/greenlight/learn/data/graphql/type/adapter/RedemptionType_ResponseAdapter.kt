/*
 * Reads and writes RedemptionType as a JSON string: fromJson resolves the next string token
 * through RedemptionType.safeValueOf, and toJson writes the value's rawValue.
 */
package me.greenlight.learn.data.graphql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import me.greenlight.learn.data.graphql.type.RedemptionType

public object RedemptionType_ResponseAdapter : Adapter<RedemptionType> {
    /**
     * The !! assertion throws a NullPointerException if the reader returns null here.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RedemptionType = RedemptionType.safeValueOf(reader.nextString()!!)

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: RedemptionType,
    ) {
        writer.value(value.rawValue)
    }
}
