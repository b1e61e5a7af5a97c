/*
 * Feeds profile updates to a caller-supplied listener. Construction injects the repository and
 * starts one IO coroutine that collects its profile flow: each successful profile goes to the
 * listener, failures are printed, and loading states are ignored. getUserProfile only starts a
 * refresh in a separate coroutine, and the result reaches the listener through that collector, so
 * the listener runs on an IO thread.
 */
package me.greenlight.learn.data

import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import me.greenlight.learn.LearnSDK
import me.greenlight.learn.data.graphql.fragment.UserLearnProfile
import me.greenlight.learn.data.model.FetchState
import me.greenlight.learn.data.repository.LearnUserProfileRepository

class UserProfileManager(onFetchProfileListener: (UserLearnProfile) -> Unit) {

    @Inject
    lateinit var learnUserProfileRepository: LearnUserProfileRepository

    init {
        // This must run before the launch below, because the collector reads the lateinit
        // repository field.
        LearnSDK.daggerComponent.inject(this)

        CoroutineScope(Dispatchers.IO).launch {
            learnUserProfileRepository.userProfile
                .catch { it.printStackTrace() }
                .collect { fetchState ->
                    when(fetchState) {
                        is FetchState.Success -> {
                            onFetchProfileListener(fetchState.data)
                        }
                        is FetchState.Failure -> {
                            Throwable(fetchState.reason).printStackTrace()
                        }
                        is FetchState.Loading -> Unit
                    }
                }
        }
    }

    fun getUserProfile(userId: Int? = null) {
        CoroutineScope(Dispatchers.IO).launch {
            if (userId == null) {
                // The refresh calls return nothing here; the updated profile arrives through the
                // collector started in init.
                learnUserProfileRepository.refreshUserProfile()
            } else {
                learnUserProfileRepository.refreshUserProfileById(userId)
            }
        }
    }
}
