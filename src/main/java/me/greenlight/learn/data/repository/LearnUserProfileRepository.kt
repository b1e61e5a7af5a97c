/*
 * Contract for a user's learn profile: a stream of fetch states, refresh triggers, and a direct
 * lookup that may return null.
 */
package me.greenlight.learn.data.repository

import kotlinx.coroutines.flow.Flow
import me.greenlight.learn.data.graphql.fragment.UserLearnProfile
import me.greenlight.learn.data.model.FetchState

interface LearnUserProfileRepository {

    val userProfile: Flow<FetchState<UserLearnProfile>>

    suspend fun refreshUserProfile()

    suspend fun refreshUserProfileById(userId: Int)

    suspend fun fetchLearnProfileById(userId: Int): UserLearnProfile?
}
