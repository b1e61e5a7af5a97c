/*
 * Describes the response shape of a query that returns one sample lesson, taking every lesson
 * field from the same lessonSelections fragment that the lesson query uses.
 */
package me.greenlight.learn.data.graphql.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledListType
import com.apollographql.apollo3.api.CompiledNotNullType
import com.apollographql.apollo3.api.CompiledSelection
import me.greenlight.learn.data.graphql.fragment.selections.lessonSelections
import me.greenlight.learn.data.graphql.type.GraphQLString
import me.greenlight.learn.data.graphql.type.Lesson

public object ParentSampleLessonQuerySelections {
  /**
   * __typename is selected with the fragment so the returned object's type can be matched against
   * the single possible type Lesson; the fragment's fields apply only when that type is Lesson.
   */
  private val __parentSampleLesson = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = CompiledNotNullType(GraphQLString.type)
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Lesson",
      possibleTypes = listOf("Lesson")
    ).selections(lessonSelections.__root).build()
  )

  /**
   * No arguments are given; "parentSampleLesson" takes Lesson.type without the non-null wrapping used
   * elsewhere.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "parentSampleLesson",
      type = Lesson.type
    ).selections(__parentSampleLesson).build()
  )
}
