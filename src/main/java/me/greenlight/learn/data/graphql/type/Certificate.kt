/*
 * Holds the schema handle for the Certificate object, which is declared as implementing the Award
 * interface.
 */
package me.greenlight.learn.data.graphql.type

import com.apollographql.apollo3.api.ObjectType

class Certificate {
  companion object {
    val type: ObjectType = ObjectType.Builder("Certificate")
        .interfaces(listOf(
          Award.type
        ))
        .build()
  }
}
