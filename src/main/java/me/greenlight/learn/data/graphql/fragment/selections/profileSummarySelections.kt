package me.greenlight.learn.data.graphql.fragment.selections

// Compiled selection set of the profile summary fragment.
@Suppress("RemoveRedundantQualifierName", "UNUSED_PARAMETER")
object profileSummarySelections {
  /**
   * A flat selection of four leaves. level and completedLessonCount are the only fields without a
   * non-null wrapper.
   */
  val __root: List<com.apollographql.apollo3.api.CompiledSelection> = listOf(
      com.apollographql.apollo3.api.CompiledField.Builder("id", 
    com.apollographql.apollo3.api.CompiledNotNullType(
      me.greenlight.learn.data.graphql.type.GraphQLID.type
    )).build(),
          com.apollographql.apollo3.api.CompiledField.Builder("state", 
    com.apollographql.apollo3.api.CompiledNotNullType(
      me.greenlight.learn.data.graphql.type.ProfileState.type
    )).build(),
          com.apollographql.apollo3.api.CompiledField.Builder("level", me.greenlight.learn.data.graphql.type.GraphQLInt.type).build(),
          com.apollographql.apollo3.api.CompiledField.Builder("completedLessonCount", me.greenlight.learn.data.graphql.type.GraphQLInt.type).build()
  )
}
