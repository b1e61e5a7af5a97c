package me.greenlight.learn.data.graphql.fragment.selections

// Compiled selection set of the item fragment.
@Suppress("RemoveRedundantQualifierName", "UNUSED_PARAMETER")
object itemSelections {
  /**
   * Embedded in every LessonSegmentItem position in lessonSelections, so a change here changes
   * what all options and items read.
   */
  val __root: List<com.apollographql.apollo3.api.u_2> = listOf(
      com.apollographql.apollo3.api.o_2.a_2("value", 
    com.apollographql.apollo3.api.q_2.b(
      me.greenlight.learn.data.graphql.type.GraphQLString.type
    )).c(),
          com.apollographql.apollo3.api.o_2.a_2("text", 
    com.apollographql.apollo3.api.q_2.b(
      me.greenlight.learn.data.graphql.type.GraphQLString.type
    )).c()
  )
}
