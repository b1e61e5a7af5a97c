/*
 * Describes, as Apollo compiled selections, what a setSelectedSkin mutation requests, built from
 * the innermost list outward. __root passes the operation's input variable as the field's input
 * argument. From the payload it selects userLearnProfile, which yields the non-null id and the
 * nullable selectedSkin.
 */
package me.greenlight.learn.data.graphql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import me.greenlight.learn.data.graphql.type.GraphQLID
import me.greenlight.learn.data.graphql.type.SetSelectedSkinPayload
import me.greenlight.learn.data.graphql.type.UserLearnProfile

object SetSelectedSkinMutationSelections {
  private val __userLearnProfile: List<CompiledSelection> = listOf(
    CompiledField.Builder("id", GraphQLID.type.notNull()).build(),
    CompiledField.Builder("selectedSkin", GraphQLID.type).build()
  )

  private val __setSelectedSkin: List<CompiledSelection> = listOf(
    CompiledField.Builder("userLearnProfile", UserLearnProfile.type.notNull())
      .selections(__userLearnProfile)
      .build()
  )

  /**
   * This is the only public member, and it reads __setSelectedSkin. Kotlin initializes object
   * properties in declaration order, so the private lists must stay above it.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder("setSelectedSkin", SetSelectedSkinPayload.type.notNull())
      .arguments(listOf(
        CompiledArgument.Builder("input", CompiledVariable("input")).build()
      ))
      .selections(__setSelectedSkin)
      .build()
  )
}
