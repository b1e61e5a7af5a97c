/*
 * Maps the RedemptionMethod GraphQL enum to Kotlin, keeping each constant's schema string in
 * rawValue.
 */
package me.greenlight.learn.data.graphql.type

import com.apollographql.apollo3.api.EnumType

enum class RedemptionMethod(
  val rawValue: String
) {
  COIN_EXCHANGE("COIN_EXCHANGE"),
  QUEST_COMPLETION("QUEST_COMPLETION"),
  REFERRAL_COMPLETION("REFERRAL_COMPLETION"),
  /**
   * Fallback for unrecognized strings, left out of both type and knownValues.
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type: EnumType = EnumType(
		    "RedemptionMethod",
		    listOf(
		      "COIN_EXCHANGE",
		      "QUEST_COMPLETION",
		      "REFERRAL_COMPLETION"
		    )
    )

    fun knownValues(): Array<RedemptionMethod> = arrayOf(
	    COIN_EXCHANGE,
	    QUEST_COMPLETION,
	    REFERRAL_COMPLETION
    )

    /**
     * Linear match on rawValue, so "QUEST_COMPLETION" yields QUEST_COMPLETION, while "FOO" yields
     * UNKNOWN__.
     */
    fun safeValueOf(rawValue: String): RedemptionMethod = values()
	    .firstOrNull { it.rawValue == rawValue }
		    ?: UNKNOWN__
  }
}
