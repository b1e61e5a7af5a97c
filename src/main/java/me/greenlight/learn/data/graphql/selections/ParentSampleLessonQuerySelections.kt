package me.greenlight.learn.data.graphql.selections

import com.apollographql.apollo3.api.o_2
import com.apollographql.apollo3.api.p_2
import com.apollographql.apollo3.api.q_2
import com.apollographql.apollo3.api.u_2
import me.greenlight.learn.data.graphql.fragment.selections.lessonSelections
import me.greenlight.learn.data.graphql.type.GraphQLString
import me.greenlight.learn.data.graphql.type.Lesson

public object ParentSampleLessonQuerySelections {
  /**
   * This is the same __typename and "Lesson" pairing that LessonQuerySelections uses. The two
   * lists are separate, so editing one leaves the other as it is.
   */
  private val __parentSampleLesson = listOf(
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
   * No arguments are given; "parentSampleLesson" takes Lesson.type without the q_2.b wrapping used
   * elsewhere.
   */
  public val __root: List<u_2> = listOf(
    o_2.a_2(
      name = "parentSampleLesson",
      type = Lesson.type
    ).d(__parentSampleLesson).c()
  )
}
