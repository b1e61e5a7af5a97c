package me.greenlight.learn.data.repository;

import com.apollographql.apollo3.b_2;

import dagger.internal.e_2;

import javax.inject.Provider;

import kotlinx.coroutines.j0_2;

/**
 * Builds LearnUserProfileRepositoryImpl from an apolloClient provider and a dispatcher provider.
 * Neither provider is read until get() runs.
 */
public final class LearnUserProfileRepositoryImpl_Factory implements e_2<LearnUserProfileRepositoryImpl> {
  private final Provider<b_2> apolloClientProvider;

  private final Provider<j0_2> ioDispatcherProvider;

  public LearnUserProfileRepositoryImpl_Factory(Provider<b_2> apolloClientProvider,
      Provider<j0_2> ioDispatcherProvider) {
    this.apolloClientProvider = apolloClientProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public LearnUserProfileRepositoryImpl get() {
    // Every call asks both providers again and returns a new repository.
    // UserProfileManager_MembersInjector receives whatever this yields.
    return newInstance(apolloClientProvider.get(), ioDispatcherProvider.get());
  }

  public static LearnUserProfileRepositoryImpl_Factory create(
      Provider<b_2> apolloClientProvider, Provider<j0_2> ioDispatcherProvider) {
    return new LearnUserProfileRepositoryImpl_Factory(apolloClientProvider, ioDispatcherProvider);
  }

  /**
   * The argument order must match the constructor: client first, dispatcher second.
   */
  public static LearnUserProfileRepositoryImpl newInstance(b_2 apolloClient,
      j0_2 ioDispatcher) {
    return new LearnUserProfileRepositoryImpl(apolloClient, ioDispatcher);
  }
}
