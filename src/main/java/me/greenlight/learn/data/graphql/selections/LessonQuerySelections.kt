/*
 * Describes, as a tree of Apollo compiled selections, the response shape of a query that fetches
 * one lesson by the lessonId variable. The lesson's fields come from the shared lessonSelections
 * fragment, and an optional completion record carries score and reward numbers. The private lists
 * are the nested levels and __root is the only public entry point; each level is handed to the
 * builder of the field that contains it. Object properties initialize top to bottom, so every
 * child list must stay declared above the list that uses it.
 */
package me.greenlight.learn.data.graphql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledListType
import com.apollographql.apollo3.api.CompiledNotNullType
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import me.greenlight.learn.data.graphql.fragment.selections.lessonSelections
import me.greenlight.learn.data.graphql.type.CompletedLesson
import me.greenlight.learn.data.graphql.type.GraphQLBoolean
import me.greenlight.learn.data.graphql.type.GraphQLFloat
import me.greenlight.learn.data.graphql.type.GraphQLID
import me.greenlight.learn.data.graphql.type.GraphQLInt
import me.greenlight.learn.data.graphql.type.GraphQLString
import me.greenlight.learn.data.graphql.type.Lesson
import me.greenlight.learn.data.graphql.type.LessonWithCompletion

public object LessonQuerySelections {
  /**
   * __typename is selected next to the Lesson fragment so the returned object's concrete type can
   * be compared with possibleTypes before the fragment's fields are applied.
   */
  private val __lesson1 = listOf(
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
   * Every completion field is non-null, so a completion that is present must carry all seven
   * values.
   */
  private val __completion = listOf(
    CompiledField.Builder(
      name = "lessonId",
      type = CompiledNotNullType(GraphQLID.type)
    ).build(),
    CompiledField.Builder(
      name = "successRatio",
      type = CompiledNotNullType(GraphQLFloat.type)
    ).build(),
    CompiledField.Builder(
      name = "healthDemerit",
      type = CompiledNotNullType(GraphQLInt.type)
    ).build(),
    CompiledField.Builder(
      name = "newHighScore",
      type = CompiledNotNullType(GraphQLBoolean.type)
    ).build(),
    CompiledField.Builder(
      name = "earnedXps",
      type = CompiledNotNullType(GraphQLInt.type)
    ).build(),
    CompiledField.Builder(
      name = "earnedCoins",
      type = CompiledNotNullType(GraphQLInt.type)
    ).build(),
    CompiledField.Builder(
      name = "stars",
      type = CompiledNotNullType(GraphQLInt.type)
    ).build()
  )

  /**
   * "lesson" wraps Lesson.type in CompiledNotNullType, but "completion" takes CompletedLesson.type bare. Keep
   * that difference when editing either entry.
   */
  private val __lesson = listOf(
    CompiledField.Builder(
      name = "lesson",
      type = CompiledNotNullType(Lesson.type)
    ).selections(__lesson1).build(),
    CompiledField.Builder(
      name = "completion",
      type = CompletedLesson.type
    ).selections(__completion).build()
  )

  /**
   * The lessonId argument is filled from the operation variable of the same name.
   * LessonWithCompletion.type is bare here, so the whole lesson field may come back null.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "lesson",
      type = LessonWithCompletion.type
    ).arguments(listOf(
      CompiledArgument.Builder("lessonId",
          CompiledVariable("lessonId")).build()
      )
    ).selections(__lesson).build()
  )
}
