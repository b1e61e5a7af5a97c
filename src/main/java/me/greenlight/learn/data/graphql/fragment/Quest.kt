/*
 * Holds a quest's id, title, completed task count and total task count, all required.
 */
package me.greenlight.learn.data.graphql.fragment

import com.apollographql.apollo3.api.Fragment

data class Quest(
  val id: String,
  val title: String,
  val completedTasks: Int,
  val totalTasks: Int,
) : Fragment.Data
