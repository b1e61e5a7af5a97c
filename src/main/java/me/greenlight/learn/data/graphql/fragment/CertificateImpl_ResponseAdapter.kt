/*
 * Reads and writes the Certificate fragment, whose fields lie directly in the enclosing response
 * object. fromJson gathers thirteen fields by their position in RESPONSE_NAMES and decodes
 * awardType through AwardType_ResponseAdapter. It then builds Certificate, failing with !! if id,
 * awardType, name or description is absent. toJson writes every key in the same order, so a
 * written certificate can be read back by fromJson.
 */
package me.greenlight.learn.data.graphql.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import me.greenlight.learn.data.graphql.type.AwardType
import me.greenlight.learn.data.graphql.type.adapter.AwardType_ResponseAdapter

object CertificateImpl_ResponseAdapter {
  object Certificate : Adapter<me.greenlight.learn.data.graphql.fragment.Certificate> {
    /**
     * Positions 0 to 12 line up with the when branches; id, awardType, name and description, at 0
     * to 3, are the required ones.
     */
    val RESPONSE_NAMES: List<String> = listOf("id", "awardType", "name", "description", "screenTitle", "screenInstructions", "screenTerms", "screenCTA", "shareText", "thumbnail", "imageUrl", "screenTermsHighlightedText", "screenTermsLink")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): me.greenlight.learn.data.graphql.fragment.Certificate {
      var _id: String? = null
      var _awardType: AwardType? = null
      var _name: String? = null
      var _description: String? = null
      var _screenTitle: String? = null
      var _screenInstructions: List<String>? = null
      var _screenTerms: String? = null
      var _screenCTA: String? = null
      var _shareText: String? = null
      var _thumbnail: String? = null
      var _imageUrl: String? = null
      var _screenTermsHighlightedText: String? = null
      var _screenTermsLink: String? = null
      // selectName returns the next listed field's index; any other result ends the loop, leaving
      // fields never seen at null.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // id, name and description go through StringAdapter, which expects a non-null string.
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          // AwardType_ResponseAdapter produces the AwardType value here and also writes it back in
          // toJson.
          1 -> _awardType = AwardType_ResponseAdapter.fromJson(reader, customScalarAdapters)
          2 -> _name = StringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _description = StringAdapter.fromJson(reader, customScalarAdapters)
          4 -> _screenTitle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // A null list is allowed, but every element must be a non-null string: ["a", "b"] reads
          // as listOf("a", "b"), while null reads as null.
          5 -> _screenInstructions = StringAdapter.list().nullable().fromJson(reader, customScalarAdapters)
          6 -> _screenTerms = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          7 -> _screenCTA = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          8 -> _shareText = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          9 -> _thumbnail = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          10 -> _imageUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          11 -> _screenTermsHighlightedText = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          12 -> _screenTermsLink = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The four !! calls throw NullPointerException when a required key was missing. Example: a
      // response without name fails here even if id and awardType are set.
      return me.greenlight.learn.data.graphql.fragment.Certificate(
        id = _id!!,
        awardType = _awardType!!,
        name = _name!!,
        description = _description!!,
        screenTitle = _screenTitle,
        screenInstructions = _screenInstructions,
        screenTerms = _screenTerms,
        screenCTA = _screenCTA,
        shareText = _shareText,
        thumbnail = _thumbnail,
        imageUrl = _imageUrl,
        screenTermsHighlightedText = _screenTermsHighlightedText,
        screenTermsLink = _screenTermsLink
      )
    }

    /**
     * Fields are written without beginObject or endObject, so the caller's object encloses them
     * alongside any other selections.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: me.greenlight.learn.data.graphql.fragment.Certificate) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("awardType")
      AwardType_ResponseAdapter.toJson(writer, customScalarAdapters, value.awardType)
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("description")
      StringAdapter.toJson(writer, customScalarAdapters, value.description)
      writer.name("screenTitle")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.screenTitle)
      writer.name("screenInstructions")
      // Uses the same list().nullable() chain as reading, so the written shape matches what
      // fromJson expects.
      StringAdapter.list().nullable().toJson(writer, customScalarAdapters, value.screenInstructions)
      writer.name("screenTerms")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.screenTerms)
      writer.name("screenCTA")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.screenCTA)
      writer.name("shareText")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.shareText)
      writer.name("thumbnail")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.thumbnail)
      writer.name("imageUrl")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.imageUrl)
      writer.name("screenTermsHighlightedText")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.screenTermsHighlightedText)
      writer.name("screenTermsLink")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.screenTermsLink)
    }
  }
}
