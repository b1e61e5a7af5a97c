/*
 * Converts RedemptionMethod between its enum form and a JSON string: reading resolves the next
 * string token with RedemptionMethod.safeValueOf, and writing emits rawValue.
 */
package me.greenlight.learn.data.graphql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import me.greenlight.learn.data.graphql.type.RedemptionMethod

public object RedemptionMethod_ResponseAdapter : Adapter<RedemptionMethod> {
    /**
     * If the reader yields null instead of a string, the !! assertion throws a
     * NullPointerException.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RedemptionMethod = RedemptionMethod.safeValueOf(reader.nextString()!!)

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: RedemptionMethod,
    ) {
        writer.value(value.rawValue)
    }
}
