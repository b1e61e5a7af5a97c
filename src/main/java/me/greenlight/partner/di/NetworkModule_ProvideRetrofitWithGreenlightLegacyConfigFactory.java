/*
 * Supplies a Retrofit.Builder from the network module's legacy Greenlight config method. It uses
 * the same three inputs as the non-legacy factory: an OkHttpClient, a Gson and a
 * GreenlightApiUrlMapper. All three are resolved from providers inside get() and passed to the
 * static method, which rejects a null builder. Any difference between the legacy and current
 * builders comes from the module methods themselves.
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
 * It has the same type and inputs as the Greenlight config factory, so mixing up the two here
 * would change only which module method runs.
 */
public final class NetworkModule_ProvideRetrofitWithGreenlightLegacyConfigFactory implements Factory<Retrofit.Builder> {
  private final NetworkModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<GreenlightApiUrlMapper> greenlightApiUrlMapperProvider;

  public NetworkModule_ProvideRetrofitWithGreenlightLegacyConfigFactory(NetworkModule module,
      Provider<OkHttpClient> okHttpClientProvider, Provider<Gson> gsonProvider,
      Provider<GreenlightApiUrlMapper> greenlightApiUrlMapperProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
    this.gsonProvider = gsonProvider;
    this.greenlightApiUrlMapperProvider = greenlightApiUrlMapperProvider;
  }

  @Override
  public Retrofit.Builder get() {
    // Each call pulls the client, Gson and mapper from their providers in that order, then asks
    // the module for a builder.
    return provideRetrofitWithGreenlightLegacyConfig(module, okHttpClientProvider.get(), gsonProvider.get(), greenlightApiUrlMapperProvider.get());
  }

  public static NetworkModule_ProvideRetrofitWithGreenlightLegacyConfigFactory create(
      NetworkModule module, Provider<OkHttpClient> okHttpClientProvider,
      Provider<Gson> gsonProvider,
      Provider<GreenlightApiUrlMapper> greenlightApiUrlMapperProvider) {
    // The providers are stored unresolved, so building this factory creates none of the client,
    // Gson or mapper.
    return new NetworkModule_ProvideRetrofitWithGreenlightLegacyConfigFactory(module, okHttpClientProvider, gsonProvider, greenlightApiUrlMapperProvider);
  }

  public static Retrofit.Builder provideRetrofitWithGreenlightLegacyConfig(NetworkModule instance,
      OkHttpClient okHttpClient, Gson gson, GreenlightApiUrlMapper greenlightApiUrlMapper) {
    // checkNotNullFromProvides throws NullPointerException if the legacy config method returns
    // null.
    return Preconditions.checkNotNullFromProvides(instance.provideRetrofitWithGreenlightLegacyConfig(okHttpClient, gson, greenlightApiUrlMapper));
  }
}
