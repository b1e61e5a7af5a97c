/*
 * Describes the response shape of a query that returns the reward redemptions of one profile, as a
 * required list of groups whose fields come from the shared rewardRedemptionGroup fragment.
 */
package me.greenlight.learn.data.graphql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledListType
import com.apollographql.apollo3.api.CompiledNotNullType
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import me.greenlight.learn.data.graphql.fragment.selections.rewardRedemptionGroupSelections
import me.greenlight.learn.data.graphql.type.GraphQLString
import me.greenlight.learn.data.graphql.type.RewardRedemptionGroup
import me.greenlight.learn.data.graphql.type.RewardRedemptions

public object RewardRedemptionQuerySelections {
  /**
   * __typename travels with each group so the fragment's single possible type,
   * RewardRedemptionGroup, can be checked before its fields are applied.
   */
  private val __items = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = CompiledNotNullType(GraphQLString.type)
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "RewardRedemptionGroup",
      possibleTypes = listOf("RewardRedemptionGroup")
    ).selections(rewardRedemptionGroupSelections.__root).build()
  )

  /**
   * items is [RewardRedemptionGroup!]!, so it is required and has no null entries, though an empty
   * list is possible.
   */
  private val __rewardRedemptions = listOf(
    CompiledField.Builder(
      name = "items",
      type = CompiledNotNullType(CompiledListType(CompiledNotNullType(RewardRedemptionGroup.type)))
    ).selections(__items).build()
  )

  /**
   * The profileId argument takes the variable of the same name. The rewardRedemptions object
   * itself is nullable, while its items stay required whenever it is present.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "rewardRedemptions",
      type = RewardRedemptions.type
    ).arguments(listOf(
      CompiledArgument.Builder("profileId",
          CompiledVariable("profileId")).build()
      )
    ).selections(__rewardRedemptions).build()
  )
}
