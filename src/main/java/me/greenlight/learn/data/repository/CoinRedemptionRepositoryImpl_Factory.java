/*
 * Supplies CoinRedemptionRepositoryImpl instances to Dagger, built from an ApolloClient and a
 * CoroutineDispatcher. The two providers are held from create or the constructor, and every get
 * call reads both of them and forwards the values through newInstance to the repository
 * constructor.
 */
package me.greenlight.learn.data.repository;

import com.apollographql.apollo3.ApolloClient;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class CoinRedemptionRepositoryImpl_Factory implements Factory<CoinRedemptionRepositoryImpl> {
  private final Provider<ApolloClient> apolloClientProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public CoinRedemptionRepositoryImpl_Factory(Provider<ApolloClient> apolloClientProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.apolloClientProvider = apolloClientProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public CoinRedemptionRepositoryImpl get() {
    return newInstance(apolloClientProvider.get(), ioDispatcherProvider.get());
  }

  public static CoinRedemptionRepositoryImpl_Factory create(Provider<ApolloClient> apolloClientProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new CoinRedemptionRepositoryImpl_Factory(apolloClientProvider, ioDispatcherProvider);
  }

  /**
   * newInstance bypasses the providers, so code that already holds a client and a dispatcher can
   * build the repository directly with the same argument order.
   */
  public static CoinRedemptionRepositoryImpl newInstance(ApolloClient apolloClient,
      CoroutineDispatcher ioDispatcher) {
    return new CoinRedemptionRepositoryImpl(apolloClient, ioDispatcher);
  }
}
