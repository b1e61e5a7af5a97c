package me.greenlight.learn.data.graphql.type

import com.apollographql.apollo3.api.EnumType

/**
 * Schema enum "IssuerType": who issues a catalog item or its currency. The reward catalog reads it
 * (RewardCatalogQuery, IssuerType_ResponseAdapter); no query here names one of its values, so every
 * value the server sends reads as UNKNOWN__.
 */
enum class IssuerType(val rawValue: String) {
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type: EnumType = EnumType("IssuerType", emptyList())

    fun knownValues(): Array<IssuerType> = arrayOf()

    fun safeValueOf(rawValue: String): IssuerType = values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
