/*
 * Lists a quest's id, title, completed task count and total task count as Apollo CompiledSelection
 * values. themeLessonsSelections reuses this list for each lesson's quests through the Quest
 * fragment.
 */
package me.greenlight.learn.data.graphql.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledNotNullType
import com.apollographql.apollo3.api.CompiledSelection
import me.greenlight.learn.data.graphql.type.GraphQLID
import me.greenlight.learn.data.graphql.type.GraphQLInt
import me.greenlight.learn.data.graphql.type.GraphQLString

// Compiled selection set of the quest fragment: the fields the lesson screens read.
object questSelections {
  /**
   * All four fields are wrapped in CompiledNotNullType, so each one is required in a quest.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder("id", CompiledNotNullType(GraphQLID.type)).build(),
    CompiledField.Builder("title", CompiledNotNullType(GraphQLString.type)).build(),
    CompiledField.Builder("completedTasks", CompiledNotNullType(GraphQLInt.type)).build(),
    CompiledField.Builder("totalTasks", CompiledNotNullType(GraphQLInt.type)).build(),
  )
}
