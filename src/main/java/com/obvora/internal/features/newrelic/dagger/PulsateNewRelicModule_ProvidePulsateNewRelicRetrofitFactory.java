/*
 * Produces a Retrofit binding from the module's providePulsateNewRelicRetrofit method, which takes
 * an OkHttpClient, an existing Retrofit and a Gson. get resolves those three providers in that
 * order and passes them, with the stored module, to the static provide method. That method
 * null-checks the module's result before returning it.
 */
package com.obvora.internal.features.newrelic.dagger;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class PulsateNewRelicModule_ProvidePulsateNewRelicRetrofitFactory implements Factory<Retrofit> {
  private final PulsateNewRelicModule module;

  private final Provider<OkHttpClient> baseClientProvider;

  /**
   * Retrofit is both an input and the output of this factory. If this provider resolved back to
   * this same factory, get would call itself without end.
   */
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<Gson> gsonProvider;

  public PulsateNewRelicModule_ProvidePulsateNewRelicRetrofitFactory(PulsateNewRelicModule module,
      Provider<OkHttpClient> baseClientProvider, Provider<Retrofit> retrofitProvider,
      Provider<Gson> gsonProvider) {
    this.module = module;
    this.baseClientProvider = baseClientProvider;
    this.retrofitProvider = retrofitProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public Retrofit get() {
    return providePulsateNewRelicRetrofit(module, baseClientProvider.get(), retrofitProvider.get(), gsonProvider.get());
  }

  public static PulsateNewRelicModule_ProvidePulsateNewRelicRetrofitFactory create(
      PulsateNewRelicModule module, Provider<OkHttpClient> baseClientProvider,
      Provider<Retrofit> retrofitProvider, Provider<Gson> gsonProvider) {
    return new PulsateNewRelicModule_ProvidePulsateNewRelicRetrofitFactory(module, baseClientProvider, retrofitProvider, gsonProvider);
  }

  public static Retrofit providePulsateNewRelicRetrofit(PulsateNewRelicModule instance,
      OkHttpClient baseClient, Retrofit retrofit, Gson gson) {
    // A null Retrofit from the module triggers NullPointerException at this point rather than
    // being handed on.
    return Preconditions.checkNotNullFromProvides(instance.providePulsateNewRelicRetrofit(baseClient, retrofit, gson));
  }
}
