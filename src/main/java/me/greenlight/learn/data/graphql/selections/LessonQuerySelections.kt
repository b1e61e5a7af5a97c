package me.greenlight.learn.data.graphql.selections

import com.apollographql.apollo3.api.n_2
import com.apollographql.apollo3.api.o_2
import com.apollographql.apollo3.api.p_2
import com.apollographql.apollo3.api.q_2
import com.apollographql.apollo3.api.u_2
import com.apollographql.apollo3.api.w_2
import me.greenlight.learn.data.graphql.fragment.selections.lessonSelections
import me.greenlight.learn.data.graphql.type.CompletedLesson
import me.greenlight.learn.data.graphql.type.GraphQLBoolean
import me.greenlight.learn.data.graphql.type.GraphQLFloat
import me.greenlight.learn.data.graphql.type.GraphQLID
import me.greenlight.learn.data.graphql.type.GraphQLInt
import me.greenlight.learn.data.graphql.type.GraphQLString
import me.greenlight.learn.data.graphql.type.Lesson
import me.greenlight.learn.data.graphql.type.LessonWithCompletion

/**
 * The public root list nests the private lists below it; only __root is visible outside this
 * object, so the others matter only through it.
 */
public object LessonQuerySelections {
  /**
   * __typename comes first so the response names its concrete type, which can then be compared
   * against the possibleTypes list of the "Lesson" entry below.
   */
  private val __lesson1 = listOf(
    o_2.a_2(
      name = "__typename",
      type = q_2.b(GraphQLString.type)
    ).c(),
    p_2.a_2(
      name = "Lesson",
      possibleTypes = listOf("Lesson")
    ).b(lessonSelections.__root).a()
  )

  /**
   * Seven scalar fields. List order is kept as declared, so adding a field here changes nothing
   * else in this object.
   */
  private val __completion = listOf(
    o_2.a_2(
      name = "lessonId",
      type = q_2.b(GraphQLID.type)
    ).c(),
    o_2.a_2(
      name = "successRatio",
      type = q_2.b(GraphQLFloat.type)
    ).c(),
    o_2.a_2(
      name = "healthDemerit",
      type = q_2.b(GraphQLInt.type)
    ).c(),
    o_2.a_2(
      name = "newHighScore",
      type = q_2.b(GraphQLBoolean.type)
    ).c(),
    o_2.a_2(
      name = "earnedXps",
      type = q_2.b(GraphQLInt.type)
    ).c(),
    o_2.a_2(
      name = "earnedCoins",
      type = q_2.b(GraphQLInt.type)
    ).c(),
    o_2.a_2(
      name = "stars",
      type = q_2.b(GraphQLInt.type)
    ).c()
  )

  /**
   * "lesson" wraps Lesson.type in q_2.b, but "completion" takes CompletedLesson.type bare. Keep
   * that difference when editing either entry.
   */
  private val __lesson = listOf(
    o_2.a_2(
      name = "lesson",
      type = q_2.b(Lesson.type)
    ).d(__lesson1).c(),
    o_2.a_2(
      name = "completion",
      type = CompletedLesson.type
    ).d(__completion).c()
  )

  /**
   * The argument "lessonId" is paired with a variable also named "lessonId". Renaming one string
   * without the other breaks the pairing.
   */
  public val __root: List<u_2> = listOf(
    o_2.a_2(
      name = "lesson",
      type = LessonWithCompletion.type
    ).b(listOf(
      n_2.a_2("lessonId",
          w_2("lessonId")).a()
      )
    ).d(__lesson).c()
  )
}
