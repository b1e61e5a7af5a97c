/*
 * Singleton-scoped Dagger component that builds the module graph and fills the @Inject fields of
 * the fragments and helper objects passed to its inject methods. Bindings marked @Singleton live
 * once per component instance, so objects that should share them must be injected from the same
 * component.
 */
package me.greenlight.learn.di

import dagger.Component
import javax.inject.Singleton
import me.greenlight.learn.data.UserProfileManager
import me.greenlight.learn.ui.firsttimeexp.FirstTimeExperienceParentFragment
import me.greenlight.learn.ui.home.LearnHomeFragment
import me.greenlight.learn.ui.parentvisibility.ParentVisibilityHostFragment
import me.greenlight.learn.ui.parentvisibility.details.BaseParentVisibilityDetailsFragment
import me.greenlight.learn.ui.parentvisibility.home.ParentVisibilityHomeFragment
import me.greenlight.learn.ui.segment.binary.BinarySegmentFragment
import me.greenlight.learn.ui.segment.intro.IntroSegmentFragment
import me.greenlight.learn.ui.segment.multiplechoice.MultipleChoiceSegmentFragment
import me.greenlight.learn.ui.segment.outro.OutroSegmentFragment
import me.greenlight.learn.ui.segment.outro.RedeemFlyUp
import me.greenlight.learn.ui.segment.scenario.ScenarioSegmentFragment
import me.greenlight.learn.ui.segment.video.VideoSegmentFragment
import me.greenlight.learn.ui.segment.wrapper.SegmentWrapperFragment

@Singleton
@Component(
    modules = [
        LearnModule::class,
        LearnNetworkModule::class,
        SharedPreferencesModule::class,
        ViewModelModule::class,
    ]
)
internal interface LearnComponent {

    fun inject(fragment: LearnHomeFragment)

    fun inject(firstTimeExperienceParentFragment: FirstTimeExperienceParentFragment)

    fun inject(parentVisibilityHostFragment: ParentVisibilityHostFragment)

    fun inject(parentVisibilityHomeFragment: ParentVisibilityHomeFragment)

    fun inject(fragment: BinarySegmentFragment)

    fun inject(fragment: MultipleChoiceSegmentFragment)

    fun inject(fragment: ScenarioSegmentFragment)

    fun inject(fragment: OutroSegmentFragment)

    fun inject(fragment: RedeemFlyUp)

    fun inject(fragment: IntroSegmentFragment)

    fun inject(fragment: SegmentWrapperFragment)

    fun inject(fragment: BaseParentVisibilityDetailsFragment)

    fun inject(fragment: VideoSegmentFragment)

    fun inject(userProfileManager: UserProfileManager)

    /**
     * Fills the three lateinit fields of LearnSDKHolder.
     */
    fun inject(learnSDK: LearnSDKHolder)

}
