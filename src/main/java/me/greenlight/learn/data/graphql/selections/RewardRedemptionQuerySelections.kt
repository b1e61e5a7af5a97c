package me.greenlight.learn.data.graphql.selections

import com.apollographql.apollo3.api.n_2
import com.apollographql.apollo3.api.o_2
import com.apollographql.apollo3.api.p_2
import com.apollographql.apollo3.api.q_2
import com.apollographql.apollo3.api.u_2
import com.apollographql.apollo3.api.w_2
import me.greenlight.learn.data.graphql.fragment.selections.rewardRedemptionGroupSelections
import me.greenlight.learn.data.graphql.type.GraphQLString
import me.greenlight.learn.data.graphql.type.RewardRedemptionGroup
import me.greenlight.learn.data.graphql.type.RewardRedemptions

public object RewardRedemptionQuerySelections {
  /**
   * Group fields come only from rewardRedemptionGroupSelections, applied when __typename is
   * "RewardRedemptionGroup".
   */
  private val __items = listOf(
    o_2.a_2(
      name = "__typename",
      type = q_2.b(GraphQLString.type)
    ).c(),
    p_2.a_2(
      name = "RewardRedemptionGroup",
      possibleTypes = listOf("RewardRedemptionGroup")
    ).b(rewardRedemptionGroupSelections.__root).a()
  )

  private val __rewardRedemptions = listOf(
    o_2.a_2(
      name = "items",
      type = q_2.b(q_2.a(q_2.b(RewardRedemptionGroup.type)))
    ).d(__items).c()
  )

  /**
   * The argument "profileId" is paired with the variable "profileId". "items" sits under
   * "rewardRedemptions" and not at the root.
   */
  public val __root: List<u_2> = listOf(
    o_2.a_2(
      name = "rewardRedemptions",
      type = RewardRedemptions.type
    ).b(listOf(
      n_2.a_2("profileId",
          w_2("profileId")).a()
      )
    ).d(__rewardRedemptions).c()
  )
}
