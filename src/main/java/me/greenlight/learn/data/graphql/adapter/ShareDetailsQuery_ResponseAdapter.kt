/*
 * Converts the ShareDetailsQuery response between JSON and its model. Data reads one optional
 * shareDetails object through ShareDetails, which collects seven string fields by their index in
 * RESPONSE_NAMES. Every field of ShareDetails is nullable, so a response missing any of them still
 * parses and the missing ones stay null. No !! check applies anywhere in this file.
 */
package me.greenlight.learn.data.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import me.greenlight.learn.data.graphql.ShareDetailsQuery

object ShareDetailsQuery_ResponseAdapter {
  /**
   * Top-level response data holding only the optional shareDetails.
   */
  object Data : Adapter<me.greenlight.learn.data.graphql.ShareDetailsQuery.Data> {
    val RESPONSE_NAMES: List<String> = listOf("shareDetails")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): me.greenlight.learn.data.graphql.ShareDetailsQuery.Data {
      var _shareDetails: me.greenlight.learn.data.graphql.ShareDetailsQuery.ShareDetails? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj() is unbuffered because ShareDetails never rewinds; JSON null gives a null
          // shareDetails.
          0 -> _shareDetails = ShareDetails.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return me.greenlight.learn.data.graphql.ShareDetailsQuery.Data(
        shareDetails = _shareDetails
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: me.greenlight.learn.data.graphql.ShareDetailsQuery.Data) {
      writer.name("shareDetails")
      // Writes JSON null when shareDetails is null; otherwise obj() wraps the fields in an object.
      ShareDetails.obj().nullable().toJson(writer, customScalarAdapters, value.shareDetails)
    }
  }

  object ShareDetails : Adapter<me.greenlight.learn.data.graphql.ShareDetailsQuery.ShareDetails> {
    /**
     * Index order here drives the when in fromJson, from 0 for heroImage through 6 for terms.
     * Inserting a name shifts every later index, so the branches must be renumbered with it.
     */
    val RESPONSE_NAMES: List<String> = listOf("heroImage", "screenTitle", "description", "screenCTA", "shareLink", "shareText", "terms")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): me.greenlight.learn.data.graphql.ShareDetailsQuery.ShareDetails {
      var _heroImage: String? = null
      var _screenTitle: String? = null
      var _description: String? = null
      var _screenCTA: String? = null
      var _shareLink: String? = null
      var _shareText: String? = null
      var _terms: String? = null
      // Each NullableStringAdapter read accepts a string or JSON null; fields that are not present
      // keep their initial null.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _heroImage = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _screenTitle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _screenCTA = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> _shareLink = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          5 -> _shareText = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          6 -> _terms = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Passes all seven values through unchecked. Example: a response with only screenTitle
      // yields ShareDetails with screenTitle set and the other six null.
      return me.greenlight.learn.data.graphql.ShareDetailsQuery.ShareDetails(
        heroImage = _heroImage,
        screenTitle = _screenTitle,
        description = _description,
        screenCTA = _screenCTA,
        shareLink = _shareLink,
        shareText = _shareText,
        terms = _terms
      )
    }

    /**
     * Writes all seven keys every time, with null values as JSON null, in the same order as
     * RESPONSE_NAMES.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: me.greenlight.learn.data.graphql.ShareDetailsQuery.ShareDetails) {
      writer.name("heroImage")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.heroImage)
      writer.name("screenTitle")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.screenTitle)
      writer.name("description")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
      writer.name("screenCTA")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.screenCTA)
      writer.name("shareLink")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.shareLink)
      writer.name("shareText")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.shareText)
      writer.name("terms")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.terms)
    }
  }
}
