/*
 * Produces LearnUserProfileRepositoryImpl objects for Dagger from an ApolloClient and a
 * CoroutineDispatcher. The static create method builds the factory around two providers, and get
 * resolves both providers on every call and hands the results to newInstance, which invokes the
 * repository constructor.
 */
package me.greenlight.learn.data.repository;

import com.apollographql.apollo3.ApolloClient;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class LearnUserProfileRepositoryImpl_Factory implements Factory<LearnUserProfileRepositoryImpl> {
  private final Provider<ApolloClient> apolloClientProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public LearnUserProfileRepositoryImpl_Factory(Provider<ApolloClient> apolloClientProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.apolloClientProvider = apolloClientProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public LearnUserProfileRepositoryImpl get() {
    // Each call yields a fresh repository, and the arguments follow the constructor order: client
    // first, then dispatcher.
    return newInstance(apolloClientProvider.get(), ioDispatcherProvider.get());
  }

  public static LearnUserProfileRepositoryImpl_Factory create(
      Provider<ApolloClient> apolloClientProvider, Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new LearnUserProfileRepositoryImpl_Factory(apolloClientProvider, ioDispatcherProvider);
  }

  public static LearnUserProfileRepositoryImpl newInstance(ApolloClient apolloClient,
      CoroutineDispatcher ioDispatcher) {
    return new LearnUserProfileRepositoryImpl(apolloClient, ioDispatcher);
  }
}
