/*
 * Maps the JSON response of LearnUserProfileQuery to its Data model and back. The top-level
 * learnProfile is optional, and its object is parsed in two passes over one buffered copy. The
 * first pass keeps only __typename, and the second, after a rewind, hands the object to the
 * UserLearnProfile fragment adapter. On output the fragment writes its fields alongside __typename
 * in the same JSON object.
 */
package me.greenlight.learn.data.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import me.greenlight.learn.data.graphql.LearnUserProfileQuery

object LearnUserProfileQuery_ResponseAdapter {
  object Data : Adapter<me.greenlight.learn.data.graphql.LearnUserProfileQuery.Data> {
    val RESPONSE_NAMES: List<String> = listOf("learnProfile")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): me.greenlight.learn.data.graphql.LearnUserProfileQuery.Data {
      var _learnProfile: me.greenlight.learn.data.graphql.LearnUserProfileQuery.LearnProfile? = null
      while (true) {
        // Index 0 is "learnProfile"; the loop exits on any other result from selectName, so the
        // order of keys in the response is irrelevant.
        when (reader.selectName(RESPONSE_NAMES)) {
          // The buffered form obj(true) is what makes the later reader.rewind() possible, and
          // nullable() accepts a JSON null here without error.
          0 -> _learnProfile = LearnProfile.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return me.greenlight.learn.data.graphql.LearnUserProfileQuery.Data(
        learnProfile = _learnProfile
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: me.greenlight.learn.data.graphql.LearnUserProfileQuery.Data) {
      writer.name("learnProfile")
      LearnProfile.obj(true).nullable().toJson(writer, customScalarAdapters, value.learnProfile)
    }
  }

  object LearnProfile : Adapter<me.greenlight.learn.data.graphql.LearnUserProfileQuery.LearnProfile> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): me.greenlight.learn.data.graphql.LearnUserProfileQuery.LearnProfile {
      var ___typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      var _userLearnProfile: me.greenlight.learn.data.graphql.fragment.UserLearnProfile? = null
      // The __typename loop has already moved through the object, so the reader must be wound back
      // before the fragment adapter can parse it from the first field.
      reader.rewind()
      _userLearnProfile = me.greenlight.learn.data.graphql.fragment.UserLearnProfileImpl_ResponseAdapter.UserLearnProfile.fromJson(reader, customScalarAdapters)
      // Both values are required: an object lacking __typename, or a fragment result that is null,
      // throws at the !! here.
      return me.greenlight.learn.data.graphql.LearnUserProfileQuery.LearnProfile(
        __typename = ___typename!!,
        userLearnProfile = _userLearnProfile!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: me.greenlight.learn.data.graphql.LearnUserProfileQuery.LearnProfile) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      me.greenlight.learn.data.graphql.fragment.UserLearnProfileImpl_ResponseAdapter.UserLearnProfile.toJson(writer, customScalarAdapters, value.userLearnProfile)
    }
  }
}
