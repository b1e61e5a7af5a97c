/*
 * Supplies a Retrofit.Builder set up by the network module's Greenlight config method, using an
 * OkHttpClient, a Gson and a GreenlightApiUrlMapper. Each comes from a provider and is resolved
 * when get() is called. The result is still a builder, so consumers must add anything else they
 * need and call build() to get a Retrofit. This class differs from the legacy-config factory only
 * in which module method it calls.
 */
package me.greenlight.partner.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.greenlight.partner.data.api.GreenlightApiUrlMapper;

import com.google.gson.Gson;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Three factories in this package produce Retrofit.Builder, so this one is picked by the module
 * method it calls, not by its return type.
 */
public final class NetworkModule_ProvideRetrofitWithGreenlightConfigFactory implements Factory<Retrofit.Builder> {
  private final NetworkModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<GreenlightApiUrlMapper> greenlightApiUrlMapperProvider;

  public NetworkModule_ProvideRetrofitWithGreenlightConfigFactory(NetworkModule module,
      Provider<OkHttpClient> okHttpClientProvider, Provider<Gson> gsonProvider,
      Provider<GreenlightApiUrlMapper> greenlightApiUrlMapperProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
    this.gsonProvider = gsonProvider;
    this.greenlightApiUrlMapperProvider = greenlightApiUrlMapperProvider;
  }

  @Override
  public Retrofit.Builder get() {
    // The dependencies are read in order: client, then Gson, then URL mapper. Every get() reads
    // them again and returns whatever builder the module gives back.
    return provideRetrofitWithGreenlightConfig(module, okHttpClientProvider.get(), gsonProvider.get(), greenlightApiUrlMapperProvider.get());
  }

  public static NetworkModule_ProvideRetrofitWithGreenlightConfigFactory create(
      NetworkModule module, Provider<OkHttpClient> okHttpClientProvider,
      Provider<Gson> gsonProvider,
      Provider<GreenlightApiUrlMapper> greenlightApiUrlMapperProvider) {
    return new NetworkModule_ProvideRetrofitWithGreenlightConfigFactory(module, okHttpClientProvider, gsonProvider, greenlightApiUrlMapperProvider);
  }

  public static Retrofit.Builder provideRetrofitWithGreenlightConfig(NetworkModule instance,
      OkHttpClient okHttpClient, Gson gson, GreenlightApiUrlMapper greenlightApiUrlMapper) {
    // A null builder from the module throws NullPointerException through checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(instance.provideRetrofitWithGreenlightConfig(okHttpClient, gson, greenlightApiUrlMapper));
  }
}
