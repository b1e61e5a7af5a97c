/*
 * Holds two required strings, value and text, as fragment data.
 */
package me.greenlight.learn.data.graphql.fragment

import com.apollographql.apollo3.api.Fragment

data class Item(
  val `value`: String,
  val text: String,
) : Fragment.Data
