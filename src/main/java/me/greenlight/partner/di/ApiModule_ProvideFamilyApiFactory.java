/*
 * Supplies a FamilyApi: each get() takes a Retrofit.Builder from the stored provider and hands it,
 * with the module, to the static provideFamilyApi, which delegates to the module's own method. The
 * static form serves callers that already hold a builder.
 */
package me.greenlight.partner.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.greenlight.partner.data.api.FamilyApi;

import retrofit2.Retrofit;

public final class ApiModule_ProvideFamilyApiFactory implements Factory<FamilyApi> {
  private final ApiModule module;

  private final Provider<Retrofit.Builder> retrofitProvider;

  public ApiModule_ProvideFamilyApiFactory(ApiModule module,
      Provider<Retrofit.Builder> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public FamilyApi get() {
    // A builder is requested on every call; whether callers share one depends on how that provider
    // is bound.
    return provideFamilyApi(module, retrofitProvider.get());
  }

  public static ApiModule_ProvideFamilyApiFactory create(ApiModule module,
      Provider<Retrofit.Builder> retrofitProvider) {
    return new ApiModule_ProvideFamilyApiFactory(module, retrofitProvider);
  }

  public static FamilyApi provideFamilyApi(ApiModule instance, Retrofit.Builder retrofit) {
    // A null from the module becomes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideFamilyApi(retrofit));
  }
}
