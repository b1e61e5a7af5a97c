/*
 * Maps the response of LessonCompletedMutation between JSON and its model types. Data requires a
 * recordLessonCompleted object. RecordLessonCompleted holds a required Results object and an
 * optional list of Reward objects, and Results carries the lesson's score figures. Each fromJson
 * gathers fields into nullable locals inside a name-matching loop and then builds the model, so
 * the field order in the JSON does not matter, while each toJson writes the same fields back in a
 * fixed order. A required field absent from the JSON shows up as a NullPointerException from !!.
 */
package me.greenlight.learn.data.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.DoubleAdapter
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import me.greenlight.learn.data.graphql.LessonCompletedMutation

object LessonCompletedMutation_ResponseAdapter {
  object Data : Adapter<me.greenlight.learn.data.graphql.LessonCompletedMutation.Data> {
    val RESPONSE_NAMES: List<String> = listOf("recordLessonCompleted")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): me.greenlight.learn.data.graphql.LessonCompletedMutation.Data {
      var _recordLessonCompleted: me.greenlight.learn.data.graphql.LessonCompletedMutation.RecordLessonCompleted? = null
      while (true) {
        // Plain obj() reads the object once, straight through, which is enough because nothing in
        // this mutation's adapters rewinds.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _recordLessonCompleted = RecordLessonCompleted.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // This field has no nullable() wrapper, so a response without recordLessonCompleted fails
      // here with a NullPointerException.
      return me.greenlight.learn.data.graphql.LessonCompletedMutation.Data(
        recordLessonCompleted = _recordLessonCompleted!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: me.greenlight.learn.data.graphql.LessonCompletedMutation.Data) {
      writer.name("recordLessonCompleted")
      RecordLessonCompleted.obj().toJson(writer, customScalarAdapters, value.recordLessonCompleted)
    }
  }

  object RecordLessonCompleted : Adapter<me.greenlight.learn.data.graphql.LessonCompletedMutation.RecordLessonCompleted> {
    val RESPONSE_NAMES: List<String> = listOf("results", "rewards")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): me.greenlight.learn.data.graphql.LessonCompletedMutation.RecordLessonCompleted {
      var _results: me.greenlight.learn.data.graphql.LessonCompletedMutation.Results? = null
      var _rewards: List<me.greenlight.learn.data.graphql.LessonCompletedMutation.Reward>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _results = Results.obj().fromJson(reader, customScalarAdapters)
          // Read as a nullable list of objects: a JSON null gives null rewards, while an array
          // gives one Reward per element, each parsed by Reward.fromJson.
          1 -> _rewards = Reward.obj().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return me.greenlight.learn.data.graphql.LessonCompletedMutation.RecordLessonCompleted(
        results = _results!!,
        rewards = _rewards
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: me.greenlight.learn.data.graphql.LessonCompletedMutation.RecordLessonCompleted) {
      writer.name("results")
      Results.obj().toJson(writer, customScalarAdapters, value.results)
      writer.name("rewards")
      // A null rewards list is written as an explicit JSON null rather than left out, because the
      // name is written first in every case.
      Reward.obj().list().nullable().toJson(writer, customScalarAdapters, value.rewards)
    }
  }

  object Results : Adapter<me.greenlight.learn.data.graphql.LessonCompletedMutation.Results> {
    /**
     * Each name's position is the index selectName returns, so the when branches below must keep
     * the same order; swapping "earnedCoins" and "stars" here would send "stars" to the
     * earnedCoins branch at index 3.
     */
    val RESPONSE_NAMES: List<String> = listOf("successRatio", "healthDemerit", "earnedXps", "earnedCoins", "stars", "newHighScore")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): me.greenlight.learn.data.graphql.LessonCompletedMutation.Results {
      var _successRatio: Double? = null
      var _healthDemerit: Int? = null
      var _earnedXps: Int? = null
      var _earnedCoins: Int? = null
      var _stars: Int? = null
      var _newHighScore: Boolean? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // successRatio is the one floating-point field and goes through DoubleAdapter; the four
          // counts below are read as Int and newHighScore as Boolean.
          0 -> _successRatio = DoubleAdapter.fromJson(reader, customScalarAdapters)
          1 -> _healthDemerit = IntAdapter.fromJson(reader, customScalarAdapters)
          2 -> _earnedXps = IntAdapter.fromJson(reader, customScalarAdapters)
          3 -> _earnedCoins = IntAdapter.fromJson(reader, customScalarAdapters)
          4 -> _stars = IntAdapter.fromJson(reader, customScalarAdapters)
          5 -> _newHighScore = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // If a name appears twice, the later value wins because each branch simply reassigns its
      // local; any of the six left unset throws here.
      return me.greenlight.learn.data.graphql.LessonCompletedMutation.Results(
        successRatio = _successRatio!!,
        healthDemerit = _healthDemerit!!,
        earnedXps = _earnedXps!!,
        earnedCoins = _earnedCoins!!,
        stars = _stars!!,
        newHighScore = _newHighScore!!
      )
    }

    /**
     * Fields are written in RESPONSE_NAMES order, whatever order they arrived in.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: me.greenlight.learn.data.graphql.LessonCompletedMutation.Results) {
      writer.name("successRatio")
      DoubleAdapter.toJson(writer, customScalarAdapters, value.successRatio)
      writer.name("healthDemerit")
      IntAdapter.toJson(writer, customScalarAdapters, value.healthDemerit)
      writer.name("earnedXps")
      IntAdapter.toJson(writer, customScalarAdapters, value.earnedXps)
      writer.name("earnedCoins")
      IntAdapter.toJson(writer, customScalarAdapters, value.earnedCoins)
      writer.name("stars")
      IntAdapter.toJson(writer, customScalarAdapters, value.stars)
      writer.name("newHighScore")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.newHighScore)
    }
  }

  object Reward : Adapter<me.greenlight.learn.data.graphql.LessonCompletedMutation.Reward> {
    val RESPONSE_NAMES: List<String> = listOf("redemptionRequestId")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): me.greenlight.learn.data.graphql.LessonCompletedMutation.Reward {
      var _redemptionRequestId: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _redemptionRequestId = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // redemptionRequestId is required, so a reward object without it throws a
      // NullPointerException here.
      return me.greenlight.learn.data.graphql.LessonCompletedMutation.Reward(
        redemptionRequestId = _redemptionRequestId!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: me.greenlight.learn.data.graphql.LessonCompletedMutation.Reward) {
      writer.name("redemptionRequestId")
      StringAdapter.toJson(writer, customScalarAdapters, value.redemptionRequestId)
    }
  }
}
