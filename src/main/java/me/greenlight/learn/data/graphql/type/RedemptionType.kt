/*
 * Maps the RedemptionType GraphQL enum to Kotlin, keeping each constant's schema string in
 * rawValue.
 */
package me.greenlight.learn.data.graphql.type

import com.apollographql.apollo3.api.EnumType

enum class RedemptionType(
  val rawValue: String
) {
  CASH("CASH"),
  SKIN("SKIN"),
  GIFT_CARD("GIFT_CARD"),
  CLAIM_CODE("CLAIM_CODE"),
  /**
   * Catch-all for strings outside the four known values, and not listed in type.
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type: EnumType = EnumType(
		    "RedemptionType",
		    listOf(
		      "CASH",
		      "SKIN",
		      "GIFT_CARD",
		      "CLAIM_CODE"
		    )
    )

    fun knownValues(): Array<RedemptionType> = arrayOf(
	    CASH,
	    SKIN,
	    GIFT_CARD,
	    CLAIM_CODE
    )

    /**
     * Matching is exact and case-sensitive, so "cash" in lowercase falls back to UNKNOWN__.
     */
    fun safeValueOf(rawValue: String): RedemptionType = values()
	    .firstOrNull { it.rawValue == rawValue }
		    ?: UNKNOWN__
  }
}
