package me.greenlight.learn.data.graphql.fragment.selections

// Compiled selection set of the lesson-with-completion fragment.
@Suppress("RemoveRedundantQualifierName", "UNUSED_PARAMETER")
object LessonWithCompletionSelections {
  /**
   * Nested field lists sit above __root because Kotlin initializes object properties top to
   * bottom; a list declared below __root would still be null when __root reads it.
   */
  private val __lesson = listOf(
      com.apollographql.apollo3.api.o_2.a_2("id", 
    com.apollographql.apollo3.api.q_2.b(
      me.greenlight.learn.data.graphql.type.GraphQLID.type
    )).c(),
          com.apollographql.apollo3.api.o_2.a_2("title", 
    com.apollographql.apollo3.api.q_2.b(
      me.greenlight.learn.data.graphql.type.GraphQLString.type
    )).c(),
          com.apollographql.apollo3.api.o_2.a_2("thumbnail", me.greenlight.learn.data.graphql.type.GraphQLString.type).c(),
          com.apollographql.apollo3.api.o_2.a_2("video", me.greenlight.learn.data.graphql.type.GraphQLString.type).c(),
          com.apollographql.apollo3.api.o_2.a_2("description", me.greenlight.learn.data.graphql.type.GraphQLString.type).c()
  )

  /**
   * completion carries lessonId and completedDate and has no id field of its own.
   */
  private val __completion = listOf(
      com.apollographql.apollo3.api.o_2.a_2("lessonId", 
    com.apollographql.apollo3.api.q_2.b(
      me.greenlight.learn.data.graphql.type.GraphQLID.type
    )).c(),
          com.apollographql.apollo3.api.o_2.a_2("completedDate", 
    com.apollographql.apollo3.api.q_2.b(
      me.greenlight.learn.data.graphql.type.DateTime.type
    )).c()
  )

  /**
   * Unlike lesson, completion is not wrapped in q_2.b.
   */
  val __root: List<com.apollographql.apollo3.api.u_2> = listOf(
      com.apollographql.apollo3.api.o_2.a_2("lesson", 
    com.apollographql.apollo3.api.q_2.b(
      me.greenlight.learn.data.graphql.type.Lesson.type
    )).d(__lesson).c(),
          com.apollographql.apollo3.api.o_2.a_2("completion", me.greenlight.learn.data.graphql.type.CompletedLesson.type).d(__completion).c()
  )
}
