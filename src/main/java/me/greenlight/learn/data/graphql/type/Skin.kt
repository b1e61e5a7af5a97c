/*
 * Declares the Skin ObjectType and lists Award.type as the interface it implements.
 */
package me.greenlight.learn.data.graphql.type

import com.apollographql.apollo3.api.ObjectType

class Skin {
  companion object {
    val type: ObjectType = ObjectType.Builder("Skin").interfaces(listOf(
	    Award.type
    )).build()
  }
}
