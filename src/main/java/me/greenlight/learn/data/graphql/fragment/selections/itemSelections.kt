/*
 * Describes the two required string leaves, value and text, of a lesson segment item.
 */
package me.greenlight.learn.data.graphql.fragment.selections

// Compiled selection set of the item fragment.
@Suppress("RemoveRedundantQualifierName", "UNUSED_PARAMETER")
object itemSelections {
  /**
   * lessonSelections reuses this list for every LessonSegmentItem fragment it selects, so a field
   * added here is read wherever an item appears.
   */
  val __root: List<com.apollographql.apollo3.api.CompiledSelection> = listOf(
      com.apollographql.apollo3.api.CompiledField.Builder("value", 
    com.apollographql.apollo3.api.CompiledNotNullType(
      me.greenlight.learn.data.graphql.type.GraphQLString.type
    )).build(),
          com.apollographql.apollo3.api.CompiledField.Builder("text", 
    com.apollographql.apollo3.api.CompiledNotNullType(
      me.greenlight.learn.data.graphql.type.GraphQLString.type
    )).build()
  )
}
