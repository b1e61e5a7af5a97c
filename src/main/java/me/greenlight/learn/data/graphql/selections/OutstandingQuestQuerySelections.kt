package me.greenlight.learn.data.graphql.selections

import com.apollographql.apollo3.api.o_2
import com.apollographql.apollo3.api.p_2
import com.apollographql.apollo3.api.q_2
import com.apollographql.apollo3.api.u_2
import me.greenlight.learn.data.graphql.fragment.selections.questSelections
import me.greenlight.learn.data.graphql.type.GraphQLString
import me.greenlight.learn.data.graphql.type.Quest

public object OutstandingQuestQuerySelections {
  /**
   * The quest selections apply only where __typename matches possibleTypes "Quest".
   */
  private val __outstandingQuests = listOf(
    o_2.a_2(
      name = "__typename",
      type = q_2.b(GraphQLString.type)
    ).c(),
    p_2.a_2(
      name = "Quest",
      possibleTypes = listOf("Quest")
    ).b(questSelections.__root).a()
  )

  /**
   * Unlike most roots in this package, this one takes no arguments.
   */
  public val __root: List<u_2> = listOf(
    o_2.a_2(
      name = "outstandingQuests",
      type = q_2.a(q_2.b(Quest.type))
    ).d(__outstandingQuests).c()
  )
}
