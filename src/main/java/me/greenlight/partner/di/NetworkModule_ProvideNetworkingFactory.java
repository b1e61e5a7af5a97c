/*
 * Builds the Networking object from an OkHttpClient, an Android Context and a LearnApiUrlBuilder.
 * Each comes from its own Provider, and each is resolved only when get() runs. The resolved values
 * go to the module's provideNetworking, and a null result is rejected. The static method takes
 * ready values, so callers can skip the providers.
 */
package me.greenlight.partner.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.greenlight.partner.data.api.LearnApiUrlBuilder;
import me.greenlight.platform.foundation.Networking;

import okhttp3.OkHttpClient;

public final class NetworkModule_ProvideNetworkingFactory implements Factory<Networking> {
  private final NetworkModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<Context> contextProvider;

  private final Provider<LearnApiUrlBuilder> learnApiUrlBuilderProvider;

  /**
   * The providers are stored, not resolved, so none of the three dependencies is created while the
   * factory is built.
   */
  public NetworkModule_ProvideNetworkingFactory(NetworkModule module,
      Provider<OkHttpClient> okHttpClientProvider, Provider<Context> contextProvider,
      Provider<LearnApiUrlBuilder> learnApiUrlBuilderProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
    this.contextProvider = contextProvider;
    this.learnApiUrlBuilderProvider = learnApiUrlBuilderProvider;
  }

  @Override
  public Networking get() {
    // The providers are read in argument order: client, then context, then URL builder. A repeated
    // get() asks each provider again, so reuse of the same client or builder depends on how those
    // providers are scoped.
    return provideNetworking(module, okHttpClientProvider.get(), contextProvider.get(), learnApiUrlBuilderProvider.get());
  }

  public static NetworkModule_ProvideNetworkingFactory create(NetworkModule module,
      Provider<OkHttpClient> okHttpClientProvider, Provider<Context> contextProvider,
      Provider<LearnApiUrlBuilder> learnApiUrlBuilderProvider) {
    return new NetworkModule_ProvideNetworkingFactory(module, okHttpClientProvider, contextProvider, learnApiUrlBuilderProvider);
  }

  public static Networking provideNetworking(NetworkModule instance, OkHttpClient okHttpClient,
      Context context, LearnApiUrlBuilder learnApiUrlBuilder) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideNetworking(okHttpClient, context, learnApiUrlBuilder));
  }
}
