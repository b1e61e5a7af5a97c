/*
 * Acts as the single entry point to the Learn feature. init builds the dependency component,
 * injects the shared holder and fetches the user's profile. open or openWithActivity then shows
 * the feature inside a host container or its own activity. The latest profile, the chosen theme
 * and the close and reward callbacks are kept in object-level state, which later calls read. Most
 * public entry points do nothing except log an error until init has run. closeSDK undoes open by
 * clearing the shutdown flag, stopping sounds, firing the close callback and popping the
 * navigation back stack.
 */
package me.greenlight.learn

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentManager
import logging.AppLog
import me.greenlight.learn.data.UserProfileManager
import me.greenlight.learn.data.graphql.fragment.UserLearnProfile
import me.greenlight.learn.data.graphql.type.LandingScreenEnum
import me.greenlight.learn.data.graphql.type.ProfileState
import me.greenlight.learn.data.model.CardChildProfileData
import me.greenlight.learn.data.model.ParentVisibilityData
import me.greenlight.learn.data.repository.LearnUserProfileRepository
import me.greenlight.learn.di.DaggerLearnComponent
import me.greenlight.learn.di.LearnComponent
import me.greenlight.learn.di.LearnModule
import me.greenlight.learn.di.LearnSDKHolder
import me.greenlight.learn.ui.firsttimeexp.FirstTimeExperienceFlow
import me.greenlight.learn.ui.materialactivity.LearnSDKMaterialActivity
import me.greenlight.learn.ui.model.SkinData
import me.greenlight.learn.ui.navigation.LearnNavigationContainerFragment
import me.greenlight.learn.util.LearnSharePreferences
import me.greenlight.platform.foundation.Analytics
import me.greenlight.platform.foundation.Networking
import me.greenlight.platform.foundation.featuretoggle.FeatureToggleProvider
import me.greenlight.platform.foundation.identity.IdentityProvider

object LearnSDK {
    private const val TYPE_NAME_LESSON_COMPLETED_EVENT = "LessonCompletedEvent"
    /**
     * Stays null until init runs; runSaveBlockLearnSDK and daggerComponent both check it to tell
     * whether init has happened.
     */
    private var learnComponent: LearnComponent? = null

    data class LearnSDKConfiguration(
        val application: Application,
        val analytics: Analytics,
        val networking: Networking,
        val featureToggleProvider: FeatureToggleProvider,
        val identityProvider: IdentityProvider
    )

    /**
     * Caches the most recent profile, set by loadUserProfile or updateUserProfile; open reads its
     * landing screen and returnLearnProfileId reads its id.
     */
    private var userLearnProfile: UserLearnProfile? = null
    private var onCloseCallback: () -> Unit = { }
    internal var parentRewardCallback: () -> Unit = { }

    /**
     * init injects this holder, so the preference and repository getters below read what the
     * component supplied.
     */
    val holder = LearnSDKHolder()

    /**
     * Flattens a profile into card data, replacing missing values with defaults. With null counts,
     * no LessonCompletedEvent and a null childId, the result has completedLessonCount 0, level 0,
     * lastCompletedLessonName "" and childId 0. Otherwise the title comes from the first
     * LessonCompletedEvent in engagementEvents.
     */
    private fun getCardChildProfileData(profileData: UserLearnProfile, childId: Int?): CardChildProfileData {
        val landingScreenString = profileData.landingScreen.toString()
        val engagementEvent = profileData.engagementEvents?.firstOrNull {
            it.__typename == TYPE_NAME_LESSON_COMPLETED_EVENT
        }
        val completedCount = profileData.completedLessonCount ?: 0
        val level = profileData.level ?: 0
        val name = engagementEvent?.onLessonCompletedEvent?.lesson?.lesson?.title ?: ""
        return CardChildProfileData(
            landingScreen = landingScreenString,
            showLandingScreenInExpanded = false,
            completedLessonCount = completedCount,
            lastCompletedLessonName = name,
            level = level,
            childId = childId ?: 0
        )
    }

    /**
     * Fetches the profile, caches it and derives the theme, then reports (learnVisible, state !=
     * ACTIVATED) to the optional callback.
     */
    private fun loadUserProfile(userId: Int? = null, callback: ((Boolean, Boolean) -> Unit)? = null) = runSaveBlockLearnSDK {
        UserProfileManager { userLearnProfileData ->
            userLearnProfile = userLearnProfileData
            // Picks the skin whose reference equals selectedSkin; isSelected is therefore true
            // whenever a SkinData is built. If no skin matches, or skins is null, the theme
            // becomes null.
            ConfigManager.theme = userLearnProfileData.skins?.firstOrNull { skin ->
                skin.reference == userLearnProfileData.selectedSkin }?.let {
                    SkinData(
                        id = it.id,
                        reference = it.reference,
                        name = it.name,
                        image = it.image,
                        heroImage = it.heroImage,
                        isSelected = userLearnProfileData.selectedSkin == it.reference
                    )
            }
            callback?.invoke(
                userLearnProfileData.learnVisible,
                userLearnProfileData.state != ProfileState.ACTIVATED
            )
        }.getUserProfile(userId)
    }

    // Runs the block only once init has built the component; otherwise logs an error.
    private fun runSaveBlockLearnSDK(runBlock: () -> Unit) {
        if (learnComponent != null) {
            runBlock.invoke()
        } else {
            AppLog.tag(LearnSDK::class.java.simpleName).error("Error LearnSDK#init has not yet been called")
        }
    }

    private fun startLearnFlow(
        fragmentManager: FragmentManager,
        firstTimeUserExperience: FirstTimeExperienceFlow,
        containerId: Int,
        parentVisibilityData: ParentVisibilityData,
        shouldHideToolbar: Boolean,
    ): Int {
        // Reuses a navigation fragment already registered under the tag, or creates one. Either
        // way its arguments are replaced so they match this call.
        val fragment = fragmentManager.findFragmentByTag("NavigationFragment")
            ?: LearnNavigationContainerFragment.newInstance(
                firstTimeUserExperience,
                parentVisibilityData.childInfo,
                shouldHideToolbar
            )
        fragment.arguments = Bundle().apply {
            putSerializable("FirstTimeExperienceFlow", firstTimeUserExperience)
            putSerializable("ParentVisibilityData", parentVisibilityData.childInfo)
            putBoolean("ShouldHideToolbar", shouldHideToolbar)
        }
        // Adding to the back stack under the same tag lets closeSDK pop it by name; the returned
        // value is the back-stack entry id from commit.
        return fragmentManager.beginTransaction().replace(
            containerId,
            fragment,
            "NavigationFragment"
        ).addToBackStack("NavigationFragment").commit()
    }

    internal fun closeSDK(supportFragmentManager: FragmentManager?) {
        learnSharePreferences.setAppShutdown(false)
        LearnSoundManager.tearDown()
        onCloseCallback.invoke()
        // Flag 1 is POP_BACK_STACK_INCLUSIVE, so the NavigationFragment entry itself is popped
        // along with everything above it.
        supportFragmentManager?.popBackStack("NavigationFragment", 1)
    }

    fun didAppShutdown(): Boolean {
        return learnSharePreferences.didAppShutdown()
    }

    /**
     * Throws if read before init, unlike the public entry points, which only log.
     */
    internal val daggerComponent: LearnComponent
        get() = learnComponent ?: throw IllegalStateException("Error LearnSDK#init has not yet been called")

    val learnSharePreferences: LearnSharePreferences
        get() = holder.learnSharePreferences

    val learnUserProfileRepository: LearnUserProfileRepository
        get() = holder.learnUserProfileRepository

    fun init(learnSDKConfiguration: LearnSDKConfiguration) {
        learnComponent = DaggerLearnComponent.builder()
            .learnModule(
                LearnModule(
                    application = learnSDKConfiguration.application,
                    networking = learnSDKConfiguration.networking,
                    analytics = learnSDKConfiguration.analytics,
                    identityProvider = learnSDKConfiguration.identityProvider
                )
            ).build()
        learnComponent?.inject(holder)

        // The profile load needs learnComponent, so it has to come after the component is assigned
        // above.
        loadUserProfile()
    }

    /**
     * This skips the init check and leaves the cached profile and theme untouched; it only maps
     * the fetched data for the caller.
     */
    fun loadChildProfile(childId: Int?, callback: (CardChildProfileData) -> Unit) {
        UserProfileManager { userLearnProfileData ->
            val profileData = getCardChildProfileData(userLearnProfileData, childId)
            callback.invoke(profileData)
        }.getUserProfile(childId)
    }

    fun open(
        fragmentManager: FragmentManager,
        containerId: Int,
        shouldHideToolbar: Boolean = true,
        firstTimeUserExperience: FirstTimeExperienceFlow = FirstTimeExperienceFlow.None(),
        parentVisibilityData: ParentVisibilityData = ParentVisibilityData(),
        onCloseCallback: (() -> Unit)? = null,
    ) = runSaveBlockLearnSDK {
        // The flow starts only after the profile fetch returns, so the landing-screen check below
        // sees fresh data.
        loadUserProfile { learnVisible, isInactive ->
            parentRewardCallback = parentVisibilityData.rewardCallback ?: { }
            // A null argument keeps whatever close callback was stored before.
            onCloseCallback?.let {
                LearnSDK.onCloseCallback = it
            }

            // A null cached profile also counts as valid, because null != NONE. A Parent flow is
            // always valid, even when the landing screen is NONE.
            val isValidFirstTime =
                (userLearnProfile?.landingScreen != LandingScreenEnum.NONE
                        || firstTimeUserExperience is FirstTimeExperienceFlow.Parent)
            if (firstTimeUserExperience !is FirstTimeExperienceFlow.None && isValidFirstTime) {
                startLearnFlow(
                    fragmentManager,
                    firstTimeUserExperience,
                    containerId,
                    parentVisibilityData,
                    shouldHideToolbar
                )
            } else {
                // Any other first-time flow that fails the check is shown as None with its
                // childName kept; isFreeLevelUp survives only if the caller passed None.
                val isFreeLevelUp =
                    firstTimeUserExperience is FirstTimeExperienceFlow.None && firstTimeUserExperience.isFreeLevelUp
                startLearnFlow(
                    fragmentManager,
                    FirstTimeExperienceFlow.None(firstTimeUserExperience.childName, isFreeLevelUp),
                    containerId,
                    parentVisibilityData,
                    shouldHideToolbar
                )
            }
        }
    }

    /**
     * Unlike open, this always overwrites the close callback (the default is a no-op) and passes
     * settings as intent extras under different keys than the fragment arguments.
     */
    fun openWithActivity(
        activity: Activity,
        shouldHideToolbar: Boolean = true,
        firstTimeUserExperience: FirstTimeExperienceFlow = FirstTimeExperienceFlow.None(),
        parentVisibilityData: ParentVisibilityData = ParentVisibilityData(),
        onCloseCallback: () -> Unit = { },
    ) = runSaveBlockLearnSDK {
        LearnSDK.onCloseCallback = onCloseCallback
        val intent = Intent(activity, LearnSDKMaterialActivity::class.java).apply {
            putExtra("firstTimeExperienceFlow", firstTimeUserExperience)
            putExtra("childInfo", parentVisibilityData.childInfo)
            putExtra("shouldHideToolbar", shouldHideToolbar)
        }
        activity.startActivity(intent)
        // Passing 0 for both animations makes the activity switch without a transition.
        activity.overridePendingTransition(0, 0)
    }

    fun returnLearnProfileId(): String {
        // Returns an empty string until a profile has been loaded.
        return userLearnProfile?.id ?: ""
    }

    fun sessionLogout() {
        learnSharePreferences.setAppShutdown(false)
    }

    /**
     * The argument is stored as is; closeSDK and sessionLogout reset it to false.
     */
    fun setAppShutdown(didAppCrash: Boolean) {
        learnSharePreferences.setAppShutdown(didAppCrash)
    }

    /**
     * Replaces the cache without changing ConfigManager.theme; only loadUserProfile recomputes the
     * theme.
     */
    internal fun updateUserProfile(updatedUserLearnProfile: UserLearnProfile) {
        userLearnProfile = updatedUserLearnProfile
    }
}
