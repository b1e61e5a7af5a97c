/*
 * Mirrors the AwardType GraphQL enum; UNKNOWN__ is left out of both the schema list and
 * knownValues.
 */
package me.greenlight.learn.data.graphql.type

import com.apollographql.apollo3.api.EnumType

enum class AwardType(val rawValue: String) {
  BADGE("BADGE"),
  CERT("CERT"),
  SKIN("SKIN"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type: EnumType = EnumType("AwardType", listOf("BADGE", "CERT", "SKIN"))

    fun knownValues(): Array<AwardType> {
      return arrayOf(BADGE, CERT, SKIN)
    }

    /**
     * An unmatched string such as "GEM" yields UNKNOWN__ instead of an exception.
     */
    fun safeValueOf(rawValue: String): AwardType {
      return values().find { it.rawValue == rawValue } ?: UNKNOWN__
    }
  }
}
