/*
 * Describes the evalProfileClaim query: given a profileId variable, it selects whether a profile
 * can be claimed, plus its XP, coins, level and progress toward the next level.
 */
package me.greenlight.learn.data.graphql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import me.greenlight.learn.data.graphql.type.EvalProfileClaimPayload
import me.greenlight.learn.data.graphql.type.GraphQLBoolean
import me.greenlight.learn.data.graphql.type.GraphQLFloat
import me.greenlight.learn.data.graphql.type.GraphQLInt

public object EvalProfileClaimQuerySelections {
  /**
   * Only profileEligibleForClaim is non-null, so the five numeric fields can each be absent.
   * progressToNextLevel is a Float, while xpsToNextLevel is an Int.
   */
  private val __evalProfileClaim: List<CompiledSelection> = listOf(
    CompiledField.Builder("profileEligibleForClaim", GraphQLBoolean.type.notNull()).build(),
    CompiledField.Builder("profileXps", GraphQLInt.type).build(),
    CompiledField.Builder("profileCoins", GraphQLInt.type).build(),
    CompiledField.Builder("level", GraphQLInt.type).build(),
    CompiledField.Builder("xpsToNextLevel", GraphQLInt.type).build(),
    CompiledField.Builder("progressToNextLevel", GraphQLFloat.type).build(),
  )

  /**
   * evalProfileClaim itself is nullable, so callers must handle a null payload.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder("evalProfileClaim", EvalProfileClaimPayload.type).arguments(listOf(
    CompiledArgument.Builder("profileId", CompiledVariable("profileId")).build())).selections(__evalProfileClaim).build(),
  )
}
