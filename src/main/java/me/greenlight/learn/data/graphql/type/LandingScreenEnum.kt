/*
 * Schema enum LandingScreenEnum. UNKNOWN__ is absent from the EnumType's listed values.
 */
package me.greenlight.learn.data.graphql.type

import com.apollographql.apollo3.api.EnumType

enum class LandingScreenEnum(val rawValue: String) {
  NONE("NONE"),
  SPLASH_SOUND("SPLASH_SOUND"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type: EnumType = EnumType("LandingScreenEnum", listOf("NONE", "SPLASH_SOUND"))

    /**
     * Matching is case-sensitive: "NONE" gives NONE, and "none" gives UNKNOWN__.
     */
    fun safeValueOf(rawValue: String): LandingScreenEnum = values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
