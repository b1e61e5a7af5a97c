/*
 * Turns ProfileState into its JSON string and back: fromJson feeds the next string token to
 * ProfileState.safeValueOf, and toJson writes rawValue.
 */
package me.greenlight.learn.data.graphql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import me.greenlight.learn.data.graphql.type.ProfileState

public object ProfileState_ResponseAdapter : Adapter<ProfileState> {
    /**
     * A null string from the reader fails at the !! assertion with a NullPointerException.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProfileState = ProfileState.safeValueOf(reader.nextString()!!)

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ProfileState,
    ) {
        writer.value(value.rawValue)
    }
}
