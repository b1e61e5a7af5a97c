/*
 * Describes the recordLessonCompleted mutation: it sends one input variable and reads back the
 * lesson results and the rewards' redemption ids. Child lists are declared above their parent so
 * the object initializes them first.
 */
package me.greenlight.learn.data.graphql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import me.greenlight.learn.data.graphql.type.CompletedLesson
import me.greenlight.learn.data.graphql.type.GraphQLBoolean
import me.greenlight.learn.data.graphql.type.GraphQLFloat
import me.greenlight.learn.data.graphql.type.GraphQLInt
import me.greenlight.learn.data.graphql.type.GraphQLString
import me.greenlight.learn.data.graphql.type.RecordLessonCompletedPayload
import me.greenlight.learn.data.graphql.type.Reward

public object LessonCompletedMutationSelections {
  /**
   * Every result field is non-null, so a null for any of them cannot be represented in the result.
   * successRatio is a Float, newHighScore is a flag and the rest are Ints.
   */
  private val __results: List<CompiledSelection> = listOf(
    CompiledField.Builder("successRatio", GraphQLFloat.type.notNull()).build(),
    CompiledField.Builder("healthDemerit", GraphQLInt.type.notNull()).build(),
    CompiledField.Builder("earnedXps", GraphQLInt.type.notNull()).build(),
    CompiledField.Builder("earnedCoins", GraphQLInt.type.notNull()).build(),
    CompiledField.Builder("stars", GraphQLInt.type.notNull()).build(),
    CompiledField.Builder("newHighScore", GraphQLBoolean.type.notNull()).build(),
  )

  /**
   * Unlike in the certificate query, redemptionRequestId is typed as String here, not ID.
   */
  private val __rewards: List<CompiledSelection> = listOf(
    CompiledField.Builder("redemptionRequestId", GraphQLString.type.notNull()).build(),
  )

  /**
   * rewards is typed [Reward!]: the list can be null but never holds a null entry.
   */
  private val __recordLessonCompleted: List<CompiledSelection> = listOf(
    CompiledField.Builder("results", CompletedLesson.type.notNull()).selections(__results).build(),
    CompiledField.Builder("rewards", Reward.type.notNull().list()).selections(__rewards).build(),
  )

  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder("recordLessonCompleted", RecordLessonCompletedPayload.type.notNull()).arguments(listOf(
    CompiledArgument.Builder("input", CompiledVariable("input")).build())).selections(__recordLessonCompleted).build(),
  )
}
