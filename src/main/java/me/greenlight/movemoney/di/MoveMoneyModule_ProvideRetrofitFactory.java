/*
 * Builds the main Retrofit from a base URL and a Networking, both taken from providers on each
 * get() and passed to MoveMoneyModule.INSTANCE.provideRetrofit. It takes the same inputs as the
 * legacy Retrofit factory; only the module method it calls is different.
 */
package me.greenlight.movemoney.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.greenlight.platform.foundation.Networking;

import retrofit2.Retrofit;

public final class MoveMoneyModule_ProvideRetrofitFactory implements Factory<Retrofit> {
  private final Provider<String> baseUrlProvider;

  private final Provider<Networking> networkingProvider;

  public MoveMoneyModule_ProvideRetrofitFactory(Provider<String> baseUrlProvider,
      Provider<Networking> networkingProvider) {
    this.baseUrlProvider = baseUrlProvider;
    this.networkingProvider = networkingProvider;
  }

  @Override
  public Retrofit get() {
    // Each call reads both providers again, so it returns whatever the module builds from their
    // current values.
    return provideRetrofit(baseUrlProvider.get(), networkingProvider.get());
  }

  public static MoveMoneyModule_ProvideRetrofitFactory create(Provider<String> baseUrlProvider,
      Provider<Networking> networkingProvider) {
    return new MoveMoneyModule_ProvideRetrofitFactory(baseUrlProvider, networkingProvider);
  }

  public static Retrofit provideRetrofit(String baseUrl, Networking networking) {
    // Throws if the module returns null.
    return Preconditions.checkNotNullFromProvides(MoveMoneyModule.INSTANCE.provideRetrofit(baseUrl, networking));
  }
}
