/*
 * Describes the claimLearnProfile mutation: the non-null payload takes one input variable and
 * returns the claimed profile, of which only coins is selected. The coins list is declared above
 * the list that nests it because object properties initialize top to bottom.
 */
package me.greenlight.learn.data.graphql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import me.greenlight.learn.data.graphql.type.ClaimLearnProfilePayload
import me.greenlight.learn.data.graphql.type.GraphQLInt
import me.greenlight.learn.data.graphql.type.UserLearnProfile

public object ClaimLearnProfileMutationSelections {
  /**
   * coins is a nullable Int, so a claimed profile can come back without a coin count.
   */
  private val __claimedProfile: List<CompiledSelection> = listOf(
    CompiledField.Builder("coins", GraphQLInt.type).build(),
  )

  private val __claimLearnProfile: List<CompiledSelection> = listOf(
    CompiledField.Builder("claimedProfile", UserLearnProfile.type.notNull()).selections(__claimedProfile).build(),
  )

  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder("claimLearnProfile", ClaimLearnProfilePayload.type.notNull()).arguments(listOf(
    CompiledArgument.Builder("input", CompiledVariable("input")).build())).selections(__claimLearnProfile).build(),
  )
}
