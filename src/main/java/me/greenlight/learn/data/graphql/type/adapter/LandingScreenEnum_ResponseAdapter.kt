/*
 * Reads and writes LandingScreenEnum as a plain JSON string: fromJson resolves the next string
 * token through LandingScreenEnum.safeValueOf, and toJson writes the value's rawValue.
 */
package me.greenlight.learn.data.graphql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import me.greenlight.learn.data.graphql.type.LandingScreenEnum

public object LandingScreenEnum_ResponseAdapter : Adapter<LandingScreenEnum> {
    /**
     * If the reader returns null, the !! assertion throws a NullPointerException here.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LandingScreenEnum = LandingScreenEnum.safeValueOf(reader.nextString()!!)

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: LandingScreenEnum,
    ) {
        writer.value(value.rawValue)
    }
}
