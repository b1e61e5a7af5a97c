/*
 * Builds an ApolloClient for injection. get() first pulls a Networking instance from its provider,
 * then passes it to provideApolloClient on the held LearnNetworkModule. The static create and
 * provideApolloClient methods let callers build the factory, or run the provision directly without
 * a factory instance.
 */
package me.greenlight.learn.di;

import com.apollographql.apollo3.ApolloClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.greenlight.platform.foundation.Networking;

public final class LearnNetworkModule_ProvideApolloClientFactory implements Factory<ApolloClient> {
  private final LearnNetworkModule module;

  private final Provider<Networking> networkProvider;

  public LearnNetworkModule_ProvideApolloClientFactory(LearnNetworkModule module,
      Provider<Networking> networkProvider) {
    this.module = module;
    this.networkProvider = networkProvider;
  }

  @Override
  public ApolloClient get() {
    // Each call asks networkProvider for a value again, so whether the same Networking comes back
    // depends on how that provider is set up.
    return provideApolloClient(module, networkProvider.get());
  }

  public static LearnNetworkModule_ProvideApolloClientFactory create(LearnNetworkModule module,
      Provider<Networking> networkProvider) {
    return new LearnNetworkModule_ProvideApolloClientFactory(module, networkProvider);
  }

  public static ApolloClient provideApolloClient(LearnNetworkModule instance, Networking network) {
    // A null return from the module method makes checkNotNullFromProvides throw instead of
    // injecting null.
    return Preconditions.checkNotNullFromProvides(instance.provideApolloClient(network));
  }
}
