/*
 * Declares a named Apollo ObjectType for Reward, with no fields or interfaces.
 */
package me.greenlight.learn.data.graphql.type

import com.apollographql.apollo3.api.ObjectType

class Reward {
  companion object {
    val type: ObjectType = ObjectType.Builder("Reward").build()
  }
}
