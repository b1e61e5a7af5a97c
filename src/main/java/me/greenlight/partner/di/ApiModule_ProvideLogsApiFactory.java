/*
 * Supplies a LogsApi by resolving a Retrofit.Builder from its provider on each get() and passing
 * it to the module's provideLogsApi through the static helper. The factory keeps no result, so
 * every get() reaches the module again.
 */
package me.greenlight.partner.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.greenlight.partner.data.api.LogsApi;

import retrofit2.Retrofit;

public final class ApiModule_ProvideLogsApiFactory implements Factory<LogsApi> {
  private final ApiModule module;

  private final Provider<Retrofit.Builder> retrofitProvider;

  public ApiModule_ProvideLogsApiFactory(ApiModule module,
      Provider<Retrofit.Builder> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public LogsApi get() {
    // The builder is fetched lazily, at request time.
    return provideLogsApi(module, retrofitProvider.get());
  }

  public static ApiModule_ProvideLogsApiFactory create(ApiModule module,
      Provider<Retrofit.Builder> retrofitProvider) {
    return new ApiModule_ProvideLogsApiFactory(module, retrofitProvider);
  }

  public static LogsApi provideLogsApi(ApiModule instance, Retrofit.Builder retrofit) {
    // Rejects a null result from the module with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideLogsApi(retrofit));
  }
}
