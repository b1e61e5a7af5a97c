/*
 * Serializes ClaimLearnProfileInput as GraphQL input JSON by writing its single profileId field;
 * the adapter is write-only, and decoding always throws IllegalStateException.
 */
package me.greenlight.learn.data.graphql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import me.greenlight.learn.data.graphql.type.ClaimLearnProfileInput

internal object ClaimLearnProfileInput_InputAdapter : Adapter<ClaimLearnProfileInput> {
    /**
     * Input types only travel from client to server, so this path is reached only if the adapter
     * is used where a response is parsed.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ClaimLearnProfileInput = throw IllegalStateException("Input type used in output position")

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ClaimLearnProfileInput,
    ) {
        // Only the name and value are written, so the caller must already have opened the
        // enclosing JSON object.
        writer.name("profileId")
        StringAdapter.toJson(writer, customScalarAdapters, value.profileId)
    }
}
