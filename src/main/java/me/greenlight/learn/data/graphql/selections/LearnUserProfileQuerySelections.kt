/*
 * Describes the learnProfile query with no arguments, which reads a nullable UserLearnProfile
 * through the shared fragment selections.
 */
package me.greenlight.learn.data.graphql.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import me.greenlight.learn.data.graphql.fragment.selections.userLearnProfileSelections
import me.greenlight.learn.data.graphql.type.GraphQLString
import me.greenlight.learn.data.graphql.type.UserLearnProfile

public object LearnUserProfileQuerySelections {
  /**
   * __typename is selected so the UserLearnProfile fragment applies only when the returned object
   * has that type. This selection is the same one used by the user-id variant.
   */
  private val __learnProfile: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledFragment.Builder("UserLearnProfile", listOf("UserLearnProfile"))
      .selections(userLearnProfileSelections.__root).build(),
  )

  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder("learnProfile", UserLearnProfile.type).selections(__learnProfile).build(),
  )
}
