/*
 * Creates LessonRepositoryImpl objects for Dagger from three dependencies: an ApolloClient, a
 * CoroutineDispatcher and a LearnSharePreferences. Unlike the two-argument repository factories,
 * it keeps a third provider for the preferences. get resolves all three providers on each call and
 * passes the values to newInstance, which calls the constructor with them.
 */
package me.greenlight.learn.data.repository;

import com.apollographql.apollo3.ApolloClient;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import me.greenlight.learn.util.LearnSharePreferences;

public final class LessonRepositoryImpl_Factory implements Factory<LessonRepositoryImpl> {
  private final Provider<ApolloClient> apolloClientProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<LearnSharePreferences> learnSharePreferencesProvider;

  public LessonRepositoryImpl_Factory(Provider<ApolloClient> apolloClientProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<LearnSharePreferences> learnSharePreferencesProvider) {
    this.apolloClientProvider = apolloClientProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.learnSharePreferencesProvider = learnSharePreferencesProvider;
  }

  @Override
  public LessonRepositoryImpl get() {
    // The providers are read in client, dispatcher, preferences order, matching newInstance's
    // parameters. A new repository is returned every time, with nothing cached in this factory.
    return newInstance(apolloClientProvider.get(), ioDispatcherProvider.get(), learnSharePreferencesProvider.get());
  }

  public static LessonRepositoryImpl_Factory create(Provider<ApolloClient> apolloClientProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<LearnSharePreferences> learnSharePreferencesProvider) {
    return new LessonRepositoryImpl_Factory(apolloClientProvider, ioDispatcherProvider, learnSharePreferencesProvider);
  }

  /**
   * Static path that skips the providers, for callers that already have all three values in hand;
   * it builds the repository straight from them.
   */
  public static LessonRepositoryImpl newInstance(ApolloClient apolloClient,
      CoroutineDispatcher ioDispatcher, LearnSharePreferences learnSharePreferences) {
    return new LessonRepositoryImpl(apolloClient, ioDispatcher, learnSharePreferences);
  }
}
