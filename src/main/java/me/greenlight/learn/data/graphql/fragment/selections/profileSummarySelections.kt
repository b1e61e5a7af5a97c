package me.greenlight.learn.data.graphql.fragment.selections

// Compiled selection set of the profile summary fragment.
@Suppress("RemoveRedundantQualifierName", "UNUSED_PARAMETER")
object profileSummarySelections {
  /**
   * A flat selection of four leaves. level and completedLessonCount are the only fields without a
   * q_2.b wrapper.
   */
  val __root: List<com.apollographql.apollo3.api.u_2> = listOf(
      com.apollographql.apollo3.api.o_2.a_2("id", 
    com.apollographql.apollo3.api.q_2.b(
      me.greenlight.learn.data.graphql.type.GraphQLID.type
    )).c(),
          com.apollographql.apollo3.api.o_2.a_2("state", 
    com.apollographql.apollo3.api.q_2.b(
      me.greenlight.learn.data.graphql.type.ProfileState.type
    )).c(),
          com.apollographql.apollo3.api.o_2.a_2("level", me.greenlight.learn.data.graphql.type.GraphQLInt.type).c(),
          com.apollographql.apollo3.api.o_2.a_2("completedLessonCount", me.greenlight.learn.data.graphql.type.GraphQLInt.type).c()
  )
}
