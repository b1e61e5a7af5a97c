/*
 * Holds a subject's required id and optional name, with no selector styling.
 */
package me.greenlight.learn.data.graphql.fragment

import com.apollographql.apollo3.api.Fragment

data class SummarySubject(
  val id: String,
  val name: String?,
) : Fragment.Data
