/*
 * Holds the home query result, a section still loading, and whether that section failed.
 */
package me.greenlight.learn.data.model

import me.greenlight.learn.data.graphql.HomeQuery

data class HomeLessonsData(
    val homeData: HomeQuery.Data? = null,
    val loadingSection: LoadingSection? = null,
    val loadingSectionError: Boolean = false
)
