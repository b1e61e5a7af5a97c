/*
 * Serializable titled group of accounts with an optional disclaimer, generic over Account.
 */
package me.greenlight.movemoney.v2.withdraw.data

import kotlinx.serialization.Serializable

@Serializable
data class Section<A : Account>(
  val title: String,
  val disclaimer: String?,
  val accounts: List<A>,
)
