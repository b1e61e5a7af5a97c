/*
 * Creates FirstTimeExperienceViewModel in two stages. First, the constructor receives the segment
 * repository, the user profile repository and the schedulers from three providers. Then analytics
 * is set as a field through FirstTimeExperienceViewModel_MembersInjector.injectAnalytics. Callers
 * of get() receive an instance with every dependency set. Callers of newInstance alone get one
 * whose analytics field is still unset.
 */
package me.greenlight.learn.ui.firsttimeexp;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.greenlight.learn.data.repository.LearnUserProfileRepository;
import me.greenlight.learn.data.repository.SegmentRepository;
import me.greenlight.platform.arch.SchedulersProvider;
import me.greenlight.platform.foundation.Analytics;

public final class FirstTimeExperienceViewModel_Factory implements Factory<FirstTimeExperienceViewModel> {
  private final Provider<SegmentRepository> segmentRepositoryProvider;

  private final Provider<LearnUserProfileRepository> learnUserProfileRepositoryProvider;

  private final Provider<SchedulersProvider> schedulersProvider;

  private final Provider<Analytics> analyticsProvider;

  public FirstTimeExperienceViewModel_Factory(
      Provider<SegmentRepository> segmentRepositoryProvider,
      Provider<LearnUserProfileRepository> learnUserProfileRepositoryProvider,
      Provider<SchedulersProvider> schedulersProvider, Provider<Analytics> analyticsProvider) {
    this.segmentRepositoryProvider = segmentRepositoryProvider;
    this.learnUserProfileRepositoryProvider = learnUserProfileRepositoryProvider;
    this.schedulersProvider = schedulersProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public FirstTimeExperienceViewModel get() {
    // Constructor dependencies are resolved first, in parameter order. The analytics provider is
    // not touched until the object exists.
    FirstTimeExperienceViewModel instance = newInstance(segmentRepositoryProvider.get(), learnUserProfileRepositoryProvider.get(), schedulersProvider.get());
    // Analytics is injected as a field after construction, so the view model constructor cannot
    // use it.
    FirstTimeExperienceViewModel_MembersInjector.injectAnalytics(instance, analyticsProvider.get());
    return instance;
  }

  public static FirstTimeExperienceViewModel_Factory create(
      Provider<SegmentRepository> segmentRepositoryProvider,
      Provider<LearnUserProfileRepository> learnUserProfileRepositoryProvider,
      Provider<SchedulersProvider> schedulersProvider, Provider<Analytics> analyticsProvider) {
    return new FirstTimeExperienceViewModel_Factory(segmentRepositoryProvider, learnUserProfileRepositoryProvider, schedulersProvider, analyticsProvider);
  }

  /**
   * Does no injection of its own. Unless injectAnalytics is called afterwards, the analytics field
   * keeps its default value.
   */
  public static FirstTimeExperienceViewModel newInstance(SegmentRepository segmentRepository,
      LearnUserProfileRepository learnUserProfileRepository, SchedulersProvider schedulersProvider) {
    return new FirstTimeExperienceViewModel(segmentRepository, learnUserProfileRepository, schedulersProvider);
  }
}
