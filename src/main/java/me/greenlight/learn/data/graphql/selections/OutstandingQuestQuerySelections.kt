/*
 * Describes the response shape of a query without arguments that returns the outstanding quests,
 * each built from the shared quest fragment after a __typename check.
 */
package me.greenlight.learn.data.graphql.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledListType
import com.apollographql.apollo3.api.CompiledNotNullType
import com.apollographql.apollo3.api.CompiledSelection
import me.greenlight.learn.data.graphql.fragment.selections.questSelections
import me.greenlight.learn.data.graphql.type.GraphQLString
import me.greenlight.learn.data.graphql.type.Quest

public object OutstandingQuestQuerySelections {
  private val __outstandingQuests = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = CompiledNotNullType(GraphQLString.type)
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Quest",
      possibleTypes = listOf("Quest")
    ).selections(questSelections.__root).build()
  )

  /**
   * CompiledListType around CompiledNotNullType means the list may be null or empty, but every
   * entry in it must be a non-null Quest.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "outstandingQuests",
      type = CompiledListType(CompiledNotNullType(Quest.type))
    ).selections(__outstandingQuests).build()
  )
}
