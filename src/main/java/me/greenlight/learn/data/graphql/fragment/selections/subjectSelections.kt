/*
 * Describes a subject's id, its name and its selector object. The selector's fields are nested
 * under it through selections().
 */
package me.greenlight.learn.data.graphql.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledNotNullType
import com.apollographql.apollo3.api.CompiledSelection
import me.greenlight.learn.data.graphql.type.GraphQLID
import me.greenlight.learn.data.graphql.type.GraphQLString
import me.greenlight.learn.data.graphql.type.SubjectSelector

// Compiled selection set of the subject fragment: the fields the lesson fragment selects of a subject.
object subjectSelections {
  /**
   * The selector's sub-selection holds five nullable strings. It must stay above __root because an
   * object's vals initialize in declaration order, and __root would otherwise read it while it is
   * still null.
   */
  private val __selector: List<CompiledSelection> = listOf(
    CompiledField.Builder("image", GraphQLString.type).build(),
    CompiledField.Builder("selectedBackgroundColor", GraphQLString.type).build(),
    CompiledField.Builder("selectedTextColor", GraphQLString.type).build(),
    CompiledField.Builder("unselectedBackgroundColor", GraphQLString.type).build(),
    CompiledField.Builder("unselectedTextColor", GraphQLString.type).build(),
  )

  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder("id", CompiledNotNullType(GraphQLID.type)).build(),
    CompiledField.Builder("name", GraphQLString.type).build(),
    CompiledField.Builder("selector", CompiledNotNullType(SubjectSelector.type)).selections(__selector).build(),
  )
}
