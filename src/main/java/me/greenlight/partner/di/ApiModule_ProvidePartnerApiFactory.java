/*
 * Supplies a PartnerApi: get() resolves a Retrofit.Builder from the stored provider and passes it,
 * with the module, to the static providePartnerApi, which calls the module method. Code that
 * already has a builder can call the static method directly and skip the provider.
 */
package me.greenlight.partner.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.greenlight.partner.data.api.PartnerApi;

import retrofit2.Retrofit;

public final class ApiModule_ProvidePartnerApiFactory implements Factory<PartnerApi> {
  private final ApiModule module;

  private final Provider<Retrofit.Builder> retrofitProvider;

  public ApiModule_ProvidePartnerApiFactory(ApiModule module,
      Provider<Retrofit.Builder> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public PartnerApi get() {
    // Resolution happens on every call, since this class caches nothing.
    return providePartnerApi(module, retrofitProvider.get());
  }

  public static ApiModule_ProvidePartnerApiFactory create(ApiModule module,
      Provider<Retrofit.Builder> retrofitProvider) {
    return new ApiModule_ProvidePartnerApiFactory(module, retrofitProvider);
  }

  public static PartnerApi providePartnerApi(ApiModule instance, Retrofit.Builder retrofit) {
    // A null PartnerApi from the module fails here as a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providePartnerApi(retrofit));
  }
}
