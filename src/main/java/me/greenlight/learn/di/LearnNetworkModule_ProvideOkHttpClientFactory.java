/*
 * Builds an OkHttpClient for injection. get() obtains Networking from its provider and passes it
 * to provideOkHttpClient on the held LearnNetworkModule. It takes the same inputs as the
 * ApolloClient factory and differs only in which module method it calls.
 */
package me.greenlight.learn.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.greenlight.platform.foundation.Networking;

import okhttp3.OkHttpClient;

public final class LearnNetworkModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  private final LearnNetworkModule module;

  private final Provider<Networking> networkProvider;

  public LearnNetworkModule_ProvideOkHttpClientFactory(LearnNetworkModule module,
      Provider<Networking> networkProvider) {
    this.module = module;
    this.networkProvider = networkProvider;
  }

  @Override
  public OkHttpClient get() {
    // Nothing is cached here, so each get() calls the module method again with whatever Networking
    // the provider returns.
    return provideOkHttpClient(module, networkProvider.get());
  }

  public static LearnNetworkModule_ProvideOkHttpClientFactory create(LearnNetworkModule module,
      Provider<Networking> networkProvider) {
    return new LearnNetworkModule_ProvideOkHttpClientFactory(module, networkProvider);
  }

  public static OkHttpClient provideOkHttpClient(LearnNetworkModule instance, Networking network) {
    // A null client from the module causes an exception here rather than a null injection.
    return Preconditions.checkNotNullFromProvides(instance.provideOkHttpClient(network));
  }
}
