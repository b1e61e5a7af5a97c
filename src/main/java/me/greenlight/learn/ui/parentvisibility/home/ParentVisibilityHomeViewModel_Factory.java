/*
 * Produces ParentVisibilityHomeViewModel instances for Dagger from providers of
 * SchedulersProvider, LessonRepository and Analytics. The constructor and create store the
 * providers without resolving them. get resolves all three in constructor order and passes them to
 * newInstance, which calls the view model constructor. Its dependency list is the same as the one
 * LearnHomeViewModel_Factory takes.
 */
package me.greenlight.learn.ui.parentvisibility.home;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.greenlight.learn.data.repository.LessonRepository;
import me.greenlight.platform.arch.SchedulersProvider;
import me.greenlight.platform.foundation.Analytics;

public final class ParentVisibilityHomeViewModel_Factory
    implements Factory<ParentVisibilityHomeViewModel> {
  private final Provider<SchedulersProvider> schedulersProvider;

  private final Provider<LessonRepository> lessonRepositoryProvider;

  private final Provider<Analytics> analyticsProvider;

  public ParentVisibilityHomeViewModel_Factory(
      Provider<SchedulersProvider> schedulersProvider,
      Provider<LessonRepository> lessonRepositoryProvider,
      Provider<Analytics> analyticsProvider) {
    this.schedulersProvider = schedulersProvider;
    this.lessonRepositoryProvider = lessonRepositoryProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public ParentVisibilityHomeViewModel get() {
    // Nothing is cached, so each get yields a new view model, while the three dependencies are
    // shared or not according to their own providers.
    return newInstance(
        schedulersProvider.get(), lessonRepositoryProvider.get(), analyticsProvider.get());
  }

  public static ParentVisibilityHomeViewModel_Factory create(
      Provider<SchedulersProvider> schedulersProvider,
      Provider<LessonRepository> lessonRepositoryProvider,
      Provider<Analytics> analyticsProvider) {
    return new ParentVisibilityHomeViewModel_Factory(
        schedulersProvider, lessonRepositoryProvider, analyticsProvider);
  }

  /**
   * Proxies {@link ParentVisibilityHomeViewModel#ParentVisibilityHomeViewModel}
   */
  public static ParentVisibilityHomeViewModel newInstance(
      SchedulersProvider schedulersProvider,
      LessonRepository lessonRepository,
      Analytics analytics) {
    return new ParentVisibilityHomeViewModel(schedulersProvider, lessonRepository, analytics);
  }
}
