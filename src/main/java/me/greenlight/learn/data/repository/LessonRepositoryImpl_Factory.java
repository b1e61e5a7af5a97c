package me.greenlight.learn.data.repository;

import com.apollographql.apollo3.b_2;

import dagger.internal.e_2;

import javax.inject.Provider;

import kotlinx.coroutines.j0_2;

import me.greenlight.learn.util.LearnSharePreferences;

/**
 * Unlike the other repository factories here, this one takes a third dependency,
 * LearnSharePreferences. Adding or removing a constructor parameter must be mirrored in the
 * fields, create and newInstance.
 */
public final class LessonRepositoryImpl_Factory implements e_2<LessonRepositoryImpl> {
  private final Provider<b_2> apolloClientProvider;

  private final Provider<j0_2> ioDispatcherProvider;

  private final Provider<LearnSharePreferences> learnSharePreferencesProvider;

  public LessonRepositoryImpl_Factory(Provider<b_2> apolloClientProvider,
      Provider<j0_2> ioDispatcherProvider,
      Provider<LearnSharePreferences> learnSharePreferencesProvider) {
    this.apolloClientProvider = apolloClientProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.learnSharePreferencesProvider = learnSharePreferencesProvider;
  }

  @Override
  public LessonRepositoryImpl get() {
    // All three providers are read on every call, so each call builds a new LessonRepositoryImpl.
    return newInstance(apolloClientProvider.get(), ioDispatcherProvider.get(), learnSharePreferencesProvider.get());
  }

  public static LessonRepositoryImpl_Factory create(Provider<b_2> apolloClientProvider,
      Provider<j0_2> ioDispatcherProvider,
      Provider<LearnSharePreferences> learnSharePreferencesProvider) {
    return new LessonRepositoryImpl_Factory(apolloClientProvider, ioDispatcherProvider, learnSharePreferencesProvider);
  }

  /**
   * The order is client, dispatcher, preferences. Swapping it breaks the constructor call below.
   */
  public static LessonRepositoryImpl newInstance(b_2 apolloClient,
      j0_2 ioDispatcher, LearnSharePreferences learnSharePreferences) {
    return new LessonRepositoryImpl(apolloClient, ioDispatcher, learnSharePreferences);
  }
}
