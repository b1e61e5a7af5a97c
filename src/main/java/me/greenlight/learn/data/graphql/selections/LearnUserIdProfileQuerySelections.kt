/*
 * Describes the learnProfile query for a given user: the userId argument takes its value from the
 * operation variable named id, and the result uses the shared UserLearnProfile fragment.
 */
package me.greenlight.learn.data.graphql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import me.greenlight.learn.data.graphql.fragment.selections.userLearnProfileSelections
import me.greenlight.learn.data.graphql.type.GraphQLString
import me.greenlight.learn.data.graphql.type.UserLearnProfile

public object LearnUserIdProfileQuerySelections {
  private val __learnProfile: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledFragment.Builder("UserLearnProfile", listOf("UserLearnProfile"))
      .selections(userLearnProfileSelections.__root).build(),
  )

  /**
   * The field argument is named userId, but the variable it reads is named id. The binding goes by
   * the variable name, so renaming one side alone breaks it.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder("learnProfile", UserLearnProfile.type).arguments(listOf(
    CompiledArgument.Builder("userId", CompiledVariable("id")).build())).selections(__learnProfile).build(),
  )
}
