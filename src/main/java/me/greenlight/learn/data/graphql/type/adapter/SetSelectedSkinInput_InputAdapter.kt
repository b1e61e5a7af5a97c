/*
 * Serializes SetSelectedSkinInput as GraphQL input JSON by writing its single skinReference field;
 * the adapter is write-only, and decoding always throws IllegalStateException.
 */
package me.greenlight.learn.data.graphql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import me.greenlight.learn.data.graphql.type.SetSelectedSkinInput

internal object SetSelectedSkinInput_InputAdapter : Adapter<SetSelectedSkinInput> {
    /**
     * Input types only flow toward the server, so this is reached only if the adapter is wired
     * into response parsing.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SetSelectedSkinInput = throw IllegalStateException("Input type used in output position")

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: SetSelectedSkinInput,
    ) {
        // Only the name/value pair is written, so the enclosing JSON object must already be open
        // when toJson is called.
        writer.name("skinReference")
        StringAdapter.toJson(writer, customScalarAdapters, value.skinReference)
    }
}
