/*
 * Schema enum ProfileState, with UNKNOWN__ added outside the EnumType's listed values.
 */
package me.greenlight.learn.data.graphql.type

import com.apollographql.apollo3.api.EnumType

enum class ProfileState(val rawValue: String) {
  ACTIVATED("ACTIVATED"),
  INACTIVE("INACTIVE"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type: EnumType = EnumType("ProfileState", listOf("ACTIVATED", "INACTIVE"))

    /**
     * Matching is exact on rawValue, so any unlisted string, such as "inactive", yields UNKNOWN__.
     */
    fun safeValueOf(rawValue: String): ProfileState = values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
