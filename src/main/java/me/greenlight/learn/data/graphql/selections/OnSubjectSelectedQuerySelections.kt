/*
 * Describes the response shape of a query that lists the lesson themes of one subject, with each
 * theme's fields coming from the shared themeLessons fragment.
 */
package me.greenlight.learn.data.graphql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledListType
import com.apollographql.apollo3.api.CompiledNotNullType
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import me.greenlight.learn.data.graphql.fragment.selections.themeLessonsSelections
import me.greenlight.learn.data.graphql.type.GraphQLString
import me.greenlight.learn.data.graphql.type.ThemeLessons

public object OnSubjectSelectedQuerySelections {
  private val __subjectLessons = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = CompiledNotNullType(GraphQLString.type)
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "ThemeLessons",
      possibleTypes = listOf("ThemeLessons")
    ).selections(themeLessonsSelections.__root).build()
  )

  /**
   * The subjectId argument reads the operation variable named id, so callers must supply the value
   * under id. The type [ThemeLessons!] lets the list itself be null but not any entry in it.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "subjectLessons",
      type = CompiledListType(CompiledNotNullType(ThemeLessons.type))
    ).arguments(listOf(
      CompiledArgument.Builder("subjectId",
          CompiledVariable("id")).build()
      )
    ).selections(__subjectLessons).build()
  )
}
