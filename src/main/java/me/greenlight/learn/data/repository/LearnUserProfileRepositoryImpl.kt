/*
 * Holds one learn profile in a state flow and loads it through Apollo GraphQL queries run on the
 * injected IO dispatcher, either for the current user or for a given user id. Both refresh methods
 * share _userProfile and loadedUserId: each first publishes Loading, then either republishes a
 * reusable Success profile or collects the query flow into Success or Failure. loadedUserId
 * records which id the held profile belongs to, so a refresh of the other kind queries again.
 * fetchLearnProfileById leaves the state flow alone and returns the profile directly.
 */
package me.greenlight.learn.data.repository

import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.Query
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import me.greenlight.learn.LearnSDK
import me.greenlight.learn.data.graphql.LearnUserIdProfileQuery
import me.greenlight.learn.data.graphql.LearnUserProfileQuery
import me.greenlight.learn.data.graphql.fragment.UserLearnProfile
import me.greenlight.learn.data.model.FetchState
import me.greenlight.learn.di.IoDispatcher

class LearnUserProfileRepositoryImpl @Inject constructor(
    private val apolloClient: ApolloClient,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher
) : LearnUserProfileRepository {

    /**
     * Starts as Loading(null), so collectors see Loading until a refresh publishes Success or
     * Failure.
     */
    private val _userProfile = MutableStateFlow<FetchState<UserLearnProfile>>(FetchState.Loading(null))
    override val userProfile: MutableStateFlow<FetchState<UserLearnProfile>> = _userProfile

    /**
     * User id of the profile loaded by refreshUserProfileById, or null when the held profile came from elsewhere.
     */
    private var loadedUserId: Int? = null

    /**
     * Runs the query on ioDispatcher and throws when the response carries errors; otherwise casts
     * the data to the matching query's Data type and returns its profile fragment, or null for any
     * other query type or a missing field.
     */
    private suspend fun executeLearnProfileQuery(query: Query<*>): UserLearnProfile? {
        return withContext(ioDispatcher) {
            val response: ApolloResponse<*> = apolloClient.query(query).execute()
            if (response.hasErrors())
                throw Exception("${response.errors}")
            else {
                return@withContext when (query) {
                    is LearnUserProfileQuery -> (response.data as? LearnUserProfileQuery.Data)?.learnProfile?.userLearnProfile
                    is LearnUserIdProfileQuery -> (response.data as? LearnUserIdProfileQuery.Data)?.learnProfile?.userLearnProfile
                    else -> null
                }
            }
        }
    }

    /**
     * Returns the profile without touching userProfile or loadedUserId, and any exception from the
     * query reaches the caller.
     */
    override suspend fun fetchLearnProfileById(userId: Int) =
        executeLearnProfileQuery(LearnUserIdProfileQuery("$userId"))

    override suspend fun refreshUserProfile() {
        withContext(ioDispatcher) {
            // The held profile is reused only while loadedUserId is null; after
            // refreshUserProfileById(7) it is 7, so this call queries again.
            val currentProfile = (_userProfile.value as? FetchState.Success)?.data
                ?.takeIf { loadedUserId == null }

            // Collectors see Loading briefly even when the held profile is republished straight
            // after.
            _userProfile.update { FetchState.Loading(null) }

            // An already loaded profile is reused instead of querying again
            if (currentProfile != null)
                _userProfile.update { FetchState.Success(currentProfile) }
            else
                apolloClient.query(LearnUserProfileQuery())
                    .toFlow()
                    .catch { _userProfile.update { _ -> FetchState.Failure(it) } }
                    .collect { userProfileResponse ->
                        userProfileResponse.data?.learnProfile?.userLearnProfile.let { profile ->
                            if (profile != null) {
                                // Only this path passes the profile to LearnSDK; the by-id refresh
                                // does not.
                                LearnSDK.updateUserProfile(profile)
                                // Clearing the id marks the held profile as the current user's, so
                                // a later refreshUserProfile reuses it while
                                // refreshUserProfileById queries again.
                                loadedUserId = null
                                _userProfile.update { FetchState.Success(profile) }
                            } else _userProfile.update { FetchState.Failure(Exception("${userProfileResponse.errors}")) }
                        }
                    }
        }
    }

    override suspend fun refreshUserProfileById(userId: Int) {
        withContext(ioDispatcher) {
            // A Success profile is reused only when it was loaded for this userId.
            val previousProfile = (_userProfile.value as? FetchState.Success)?.data
                ?.takeIf { loadedUserId == userId }

            _userProfile.update { FetchState.Loading(null) }
            // An already loaded profile is reused instead of querying again
            if (previousProfile != null)
                _userProfile.update { FetchState.Success(previousProfile) }
            else
                apolloClient.query(LearnUserIdProfileQuery("$userId"))
                    .toFlow()
                    .catch { _userProfile.update { _ -> FetchState.Failure(it) } }
                    .collect { userIdProfileResponse ->
                        userIdProfileResponse.data?.learnProfile?.userLearnProfile.let { profile ->
                            if (profile != null) {
                                // Storing the id lets a repeat call reuse the profile:
                                // refreshUserProfileById(7) twice queries once, while a following
                                // refreshUserProfileById(8) or refreshUserProfile queries again.
                                loadedUserId = userId
                                _userProfile.update { FetchState.Success(profile) }
                            } else _userProfile.update { FetchState.Failure(Exception("${userIdProfileResponse.errors}")) }
                        }
                    }
        }
    }
}
