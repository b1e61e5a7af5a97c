/*
 * Builds LearnHomeViewModel instances for Dagger. The factory holds three providers. On each get
 * call it pulls a SchedulersProvider, a LessonRepository and an Analytics from them in that order,
 * then passes them to newInstance, which calls the constructor. The static create and the public
 * constructor are two equal ways to wire the providers.
 */
package me.greenlight.learn.ui.home;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.greenlight.learn.data.repository.LessonRepository;
import me.greenlight.platform.arch.SchedulersProvider;
import me.greenlight.platform.foundation.Analytics;

public final class LearnHomeViewModel_Factory implements Factory<LearnHomeViewModel> {
  private final Provider<SchedulersProvider> schedulersProvider;

  private final Provider<LessonRepository> lessonRepositoryProvider;

  private final Provider<Analytics> analyticsProvider;

  public LearnHomeViewModel_Factory(
      Provider<SchedulersProvider> schedulersProvider,
      Provider<LessonRepository> lessonRepositoryProvider,
      Provider<Analytics> analyticsProvider) {
    this.schedulersProvider = schedulersProvider;
    this.lessonRepositoryProvider = lessonRepositoryProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public LearnHomeViewModel get() {
    // A new view model is built on every get call and nothing is cached here, so whether instances
    // are shared depends on how callers scope this factory.
    return newInstance(
        schedulersProvider.get(), lessonRepositoryProvider.get(), analyticsProvider.get());
  }

  public static LearnHomeViewModel_Factory create(
      Provider<SchedulersProvider> schedulersProvider,
      Provider<LessonRepository> lessonRepositoryProvider,
      Provider<Analytics> analyticsProvider) {
    return new LearnHomeViewModel_Factory(
        schedulersProvider, lessonRepositoryProvider, analyticsProvider);
  }

  /** Proxies {@link LearnHomeViewModel#LearnHomeViewModel} */
  public static LearnHomeViewModel newInstance(
      SchedulersProvider schedulersProvider,
      LessonRepository lessonRepository,
      Analytics analytics) {
    return new LearnHomeViewModel(schedulersProvider, lessonRepository, analytics);
  }
}
