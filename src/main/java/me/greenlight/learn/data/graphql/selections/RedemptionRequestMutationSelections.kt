/*
 * Describes the response shape of a mutation that submits a redemption request from the input
 * variable. It reads back the user's learn profile id and coin count from the payload.
 */
package me.greenlight.learn.data.graphql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledListType
import com.apollographql.apollo3.api.CompiledNotNullType
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import me.greenlight.learn.data.graphql.type.GraphQLID
import me.greenlight.learn.data.graphql.type.GraphQLInt
import me.greenlight.learn.data.graphql.type.RedemptionRequestPayload
import me.greenlight.learn.data.graphql.type.UserLearnProfile

public object RedemptionRequestMutationSelections {
  /**
   * "id" is wrapped as non-null, while "coins" takes GraphQLInt.type bare.
   */
  private val __userLearnProfile = listOf(
    CompiledField.Builder(
      name = "id",
      type = CompiledNotNullType(GraphQLID.type)
    ).build(),
    CompiledField.Builder(
      name = "coins",
      type = GraphQLInt.type
    ).build()
  )

  /**
   * The profile is declared non-null inside a payload that is itself non-null at the root, so a
   * successful response carries the id, while coins may still be null.
   */
  private val __requestRedemption = listOf(
    CompiledField.Builder(
      name = "userLearnProfile",
      type = CompiledNotNullType(UserLearnProfile.type)
    ).selections(__userLearnProfile).build()
  )

  /**
   * The whole request is passed through one variable named input and handed on as the input
   * argument.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "requestRedemption",
      type = CompiledNotNullType(RedemptionRequestPayload.type)
    ).arguments(listOf(
      CompiledArgument.Builder("input",
          CompiledVariable("input")).build()
      )
    ).selections(__requestRedemption).build()
  )
}
