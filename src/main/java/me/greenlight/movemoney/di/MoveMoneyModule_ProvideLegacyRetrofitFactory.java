/*
 * Builds a Retrofit for the legacy binding. get() pulls a base URL and a Networking from their
 * providers and passes both to MoveMoneyModule.INSTANCE.provideLegacyRetrofit, then checks the
 * result for null. The inputs are resolved on each call, not at construction.
 */
package me.greenlight.movemoney.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.greenlight.platform.foundation.Networking;

import retrofit2.Retrofit;

public final class MoveMoneyModule_ProvideLegacyRetrofitFactory implements Factory<Retrofit> {
  private final Provider<String> baseUrlProvider;

  private final Provider<Networking> networkingProvider;

  public MoveMoneyModule_ProvideLegacyRetrofitFactory(Provider<String> baseUrlProvider,
      Provider<Networking> networkingProvider) {
    this.baseUrlProvider = baseUrlProvider;
    this.networkingProvider = networkingProvider;
  }

  @Override
  public Retrofit get() {
    // The base URL is read before Networking, and neither value is kept between calls.
    return provideLegacyRetrofit(baseUrlProvider.get(), networkingProvider.get());
  }

  public static MoveMoneyModule_ProvideLegacyRetrofitFactory create(
      Provider<String> baseUrlProvider, Provider<Networking> networkingProvider) {
    return new MoveMoneyModule_ProvideLegacyRetrofitFactory(baseUrlProvider, networkingProvider);
  }

  public static Retrofit provideLegacyRetrofit(String baseUrl, Networking networking) {
    // If the module method returns null, this throws instead of passing the null to callers.
    return Preconditions.checkNotNullFromProvides(MoveMoneyModule.INSTANCE.provideLegacyRetrofit(baseUrl, networking));
  }
}
