/*
 * Describes, for Apollo's runtime, a response holding a non-null lesson with five leaf fields and
 * a nullable completion with two leaf fields. Each private list is attached under its field in
 * __root with selections(...). Object properties initialize in declaration order, so both private
 * lists must stay above __root, which reads them.
 */
package me.greenlight.learn.data.graphql.fragment.selections

// Compiled selection set of the lesson-with-completion fragment.
@Suppress("RemoveRedundantQualifierName", "UNUSED_PARAMETER")
object LessonWithCompletionSelections {
  /**
   * Leaves under lesson. Only id and title are non-null, so a lesson carrying just those two fits,
   * with thumbnail, video and description null.
   */
  private val __lesson = listOf(
      com.apollographql.apollo3.api.CompiledField.Builder("id", 
    com.apollographql.apollo3.api.CompiledNotNullType(
      me.greenlight.learn.data.graphql.type.GraphQLID.type
    )).build(),
          com.apollographql.apollo3.api.CompiledField.Builder("title", 
    com.apollographql.apollo3.api.CompiledNotNullType(
      me.greenlight.learn.data.graphql.type.GraphQLString.type
    )).build(),
          com.apollographql.apollo3.api.CompiledField.Builder("thumbnail", me.greenlight.learn.data.graphql.type.GraphQLString.type).build(),
          com.apollographql.apollo3.api.CompiledField.Builder("video", me.greenlight.learn.data.graphql.type.GraphQLString.type).build(),
          com.apollographql.apollo3.api.CompiledField.Builder("description", me.greenlight.learn.data.graphql.type.GraphQLString.type).build()
  )

  /**
   * Leaves under completion. Both are required whenever a completion object is present, but the
   * object itself may be null, so either the whole pair or neither appears.
   */
  private val __completion = listOf(
      com.apollographql.apollo3.api.CompiledField.Builder("lessonId", 
    com.apollographql.apollo3.api.CompiledNotNullType(
      me.greenlight.learn.data.graphql.type.GraphQLID.type
    )).build(),
          com.apollographql.apollo3.api.CompiledField.Builder("completedDate", 
    com.apollographql.apollo3.api.CompiledNotNullType(
      me.greenlight.learn.data.graphql.type.DateTime.type
    )).build()
  )

  /**
   * Unlike lesson, completion is not wrapped in CompiledNotNullType.
   */
  val __root: List<com.apollographql.apollo3.api.CompiledSelection> = listOf(
      com.apollographql.apollo3.api.CompiledField.Builder("lesson", 
    com.apollographql.apollo3.api.CompiledNotNullType(
      me.greenlight.learn.data.graphql.type.Lesson.type
    )).selections(__lesson).build(),
          com.apollographql.apollo3.api.CompiledField.Builder("completion", me.greenlight.learn.data.graphql.type.CompletedLesson.type).selections(__completion).build()
  )
}
