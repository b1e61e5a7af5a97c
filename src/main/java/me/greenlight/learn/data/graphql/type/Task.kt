/*
 * Declares Task as a named Apollo InterfaceType with no fields set.
 */
package me.greenlight.learn.data.graphql.type

import com.apollographql.apollo3.api.InterfaceType

class Task {
  companion object {
    val type: InterfaceType = InterfaceType.Builder("Task").build()
  }
}
