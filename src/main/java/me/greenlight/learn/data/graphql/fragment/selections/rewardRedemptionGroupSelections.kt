package me.greenlight.learn.data.graphql.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledNotNullType
import com.apollographql.apollo3.api.CompiledSelection
import me.greenlight.learn.data.graphql.type.GraphQLString

// Compiled selection set of the reward-redemption-group fragment. The RewardRedemptionGroup type
// names no field of its own here, so the fragment selects the group's type name.
object rewardRedemptionGroupSelections {
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", CompiledNotNullType(GraphQLString.type)).build(),
  )
}
