package me.greenlight.learn.data.graphql.selections

import com.apollographql.apollo3.api.n_2
import com.apollographql.apollo3.api.o_2
import com.apollographql.apollo3.api.q_2
import com.apollographql.apollo3.api.u_2
import com.apollographql.apollo3.api.w_2
import me.greenlight.learn.data.graphql.type.GraphQLID
import me.greenlight.learn.data.graphql.type.GraphQLInt
import me.greenlight.learn.data.graphql.type.RedemptionRequestPayload
import me.greenlight.learn.data.graphql.type.UserLearnProfile

public object RedemptionRequestMutationSelections {
  /**
   * "id" is wrapped with q_2.b, while "coins" takes GraphQLInt.type bare.
   */
  private val __userLearnProfile = listOf(
    o_2.a_2(
      name = "id",
      type = q_2.b(GraphQLID.type)
    ).c(),
    o_2.a_2(
      name = "coins",
      type = GraphQLInt.type
    ).c()
  )

  private val __requestRedemption = listOf(
    o_2.a_2(
      name = "userLearnProfile",
      type = q_2.b(UserLearnProfile.type)
    ).d(__userLearnProfile).c()
  )

  /**
   * The single argument "input" is paired with a variable of the same name. The result reads back
   * only the profile id and coins.
   */
  public val __root: List<u_2> = listOf(
    o_2.a_2(
      name = "requestRedemption",
      type = q_2.b(RedemptionRequestPayload.type)
    ).b(listOf(
      n_2.a_2("input",
          w_2("input")).a()
      )
    ).d(__requestRedemption).c()
  )
}
