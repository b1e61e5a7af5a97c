/*
 * Lists the fields a shareDetails query reads, as Apollo compiled selections. The query takes no
 * arguments and selects one nullable shareDetails object.
 */
package me.greenlight.learn.data.graphql.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import me.greenlight.learn.data.graphql.type.GraphQLString
import me.greenlight.learn.data.graphql.type.ShareDetails

object ShareDetailsQuerySelections {
  /**
   * All seven fields use the nullable string type, so null is an allowed value for each one.
   */
  private val __shareDetails: List<CompiledSelection> = listOf(
    CompiledField.Builder("heroImage", GraphQLString.type).build(),
    CompiledField.Builder("screenTitle", GraphQLString.type).build(),
    CompiledField.Builder("description", GraphQLString.type).build(),
    CompiledField.Builder("screenCTA", GraphQLString.type).build(),
    CompiledField.Builder("shareLink", GraphQLString.type).build(),
    CompiledField.Builder("shareText", GraphQLString.type).build(),
    CompiledField.Builder("terms", GraphQLString.type).build()
  )

  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder("shareDetails", ShareDetails.type)
      .selections(__shareDetails)
      .build()
  )
}
