/*
 * Declares a named Apollo ObjectType for SetSelectedSkinPayload, with no fields or interfaces.
 */
package me.greenlight.learn.data.graphql.type

import com.apollographql.apollo3.api.ObjectType

class SetSelectedSkinPayload {
  companion object {
    val type: ObjectType = ObjectType.Builder("SetSelectedSkinPayload").build()
  }
}
