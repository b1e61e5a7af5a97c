package me.greenlight.learn.data.graphql.selections

import com.apollographql.apollo3.api.n_2
import com.apollographql.apollo3.api.o_2
import com.apollographql.apollo3.api.p_2
import com.apollographql.apollo3.api.q_2
import com.apollographql.apollo3.api.u_2
import com.apollographql.apollo3.api.w_2
import me.greenlight.learn.data.graphql.fragment.selections.themeLessonsSelections
import me.greenlight.learn.data.graphql.type.GraphQLString
import me.greenlight.learn.data.graphql.type.ThemeLessons

public object OnSubjectSelectedQuerySelections {
  /**
   * __typename is listed so the returned type can be checked against possibleTypes "ThemeLessons"
   * before the shared theme lesson selections apply.
   */
  private val __subjectLessons = listOf(
    o_2.a_2(
      name = "__typename",
      type = q_2.b(GraphQLString.type)
    ).c(),
    p_2.a_2(
      name = "ThemeLessons",
      possibleTypes = listOf("ThemeLessons")
    ).b(themeLessonsSelections.__root).a()
  )

  /**
   * The argument name "subjectId" is paired with the variable name "id". The two strings differ,
   * so callers must provide "id", not "subjectId".
   */
  public val __root: List<u_2> = listOf(
    o_2.a_2(
      name = "subjectLessons",
      type = q_2.a(q_2.b(ThemeLessons.type))
    ).b(listOf(
      n_2.a_2("subjectId",
          w_2("id")).a()
      )
    ).d(__subjectLessons).c()
  )
}
