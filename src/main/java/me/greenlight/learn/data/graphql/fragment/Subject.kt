/*
 * Holds a subject's id, an optional name and a required Selector, whose image and selected and
 * unselected color strings are all optional.
 */
package me.greenlight.learn.data.graphql.fragment

import com.apollographql.apollo3.api.Fragment

data class Subject(
  val id: String,
  val name: String?,
  val selector: Selector,
) : Fragment.Data {
  data class Selector(
    val image: String?,
    val selectedBackgroundColor: String?,
    val selectedTextColor: String?,
    val unselectedBackgroundColor: String?,
    val unselectedTextColor: String?,
  )
}
