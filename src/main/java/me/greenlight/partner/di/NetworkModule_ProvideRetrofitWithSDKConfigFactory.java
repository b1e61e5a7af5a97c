/*
 * Supplies a Retrofit.Builder from the network module's SDK config method. That method takes only
 * an OkHttpClient and the GreenlightSDKEnvironment, with no Gson or URL mapper. get() resolves
 * both providers and calls the static method, which rejects a null result.
 */
package me.greenlight.partner.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.greenlight.partner.GreenlightSDKEnvironment;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideRetrofitWithSDKConfigFactory implements Factory<Retrofit.Builder> {
  private final NetworkModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  /**
   * The environment goes straight to the module method, so the builder's setup can follow
   * whichever environment the provider returns at call time.
   */
  private final Provider<GreenlightSDKEnvironment> environmentProvider;

  public NetworkModule_ProvideRetrofitWithSDKConfigFactory(NetworkModule module,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<GreenlightSDKEnvironment> environmentProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
    this.environmentProvider = environmentProvider;
  }

  @Override
  public Retrofit.Builder get() {
    // The client is resolved before the environment. Every get() repeats both lookups and asks the
    // module for a builder.
    return provideRetrofitWithSDKConfig(module, okHttpClientProvider.get(), environmentProvider.get());
  }

  public static NetworkModule_ProvideRetrofitWithSDKConfigFactory create(NetworkModule module,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<GreenlightSDKEnvironment> environmentProvider) {
    return new NetworkModule_ProvideRetrofitWithSDKConfigFactory(module, okHttpClientProvider, environmentProvider);
  }

  public static Retrofit.Builder provideRetrofitWithSDKConfig(NetworkModule instance,
      OkHttpClient okHttpClient, GreenlightSDKEnvironment environment) {
    // A null builder from provideRetrofitWithSDKConfig throws NullPointerException here, not at
    // the consumer.
    return Preconditions.checkNotNullFromProvides(instance.provideRetrofitWithSDKConfig(okHttpClient, environment));
  }
}
