/*
 * Serializes RedemptionRequestInput as GraphQL input JSON by writing its single rewardId field;
 * the adapter works in one direction only, and decoding always throws IllegalStateException.
 */
package me.greenlight.learn.data.graphql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import me.greenlight.learn.data.graphql.type.RedemptionRequestInput

internal object RedemptionRequestInput_InputAdapter : Adapter<RedemptionRequestInput> {
    /**
     * Input objects are sent and never received, so this throw marks the adapter as misused in
     * response parsing.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RedemptionRequestInput = throw IllegalStateException("Input type used in output position")

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: RedemptionRequestInput,
    ) {
        // Only the key and string value are written, so the caller must already have opened the
        // surrounding JSON object.
        writer.name("rewardId")
        StringAdapter.toJson(writer, customScalarAdapters, value.rewardId)
    }
}
