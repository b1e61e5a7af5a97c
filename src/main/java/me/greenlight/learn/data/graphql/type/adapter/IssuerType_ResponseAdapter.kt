/*
 * Converts IssuerType between its enum form and a JSON string: reading hands the next string token
 * to IssuerType.safeValueOf, and writing emits rawValue.
 */
package me.greenlight.learn.data.graphql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import me.greenlight.learn.data.graphql.type.IssuerType

public object IssuerType_ResponseAdapter : Adapter<IssuerType> {
    /**
     * The !! assertion turns a null string from the reader into a NullPointerException.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): IssuerType = IssuerType.safeValueOf(reader.nextString()!!)

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: IssuerType,
    ) {
        writer.value(value.rawValue)
    }
}
