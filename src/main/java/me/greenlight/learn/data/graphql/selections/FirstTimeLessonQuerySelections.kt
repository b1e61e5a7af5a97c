/*
 * Describes the firstTimeLesson query, which takes no arguments and reads a nullable Lesson whose
 * fields come from the shared lesson fragment.
 */
package me.greenlight.learn.data.graphql.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import me.greenlight.learn.data.graphql.fragment.selections.lessonSelections
import me.greenlight.learn.data.graphql.type.GraphQLString
import me.greenlight.learn.data.graphql.type.Lesson

public object FirstTimeLessonQuerySelections {
  /**
   * __typename lets the runtime confirm the object is a Lesson before it applies the
   * lessonSelections fields.
   */
  private val __firstTimeLesson: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledFragment.Builder("Lesson", listOf("Lesson")).selections(lessonSelections.__root).build(),
  )

  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder("firstTimeLesson", Lesson.type).selections(__firstTimeLesson).build(),
  )
}
