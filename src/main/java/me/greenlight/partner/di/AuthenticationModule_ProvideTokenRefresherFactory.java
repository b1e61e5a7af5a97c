/*
 * Builds the TokenRefresher: get() resolves an AccessTokenApi and a Logger from the stored
 * providers and passes both, with the module, to the static provideTokenRefresher, which delegates
 * to the module method. AccessTokenApi is the same type the ApiModule factory supplies, and the
 * refresher type is in turn a dependency of the authenticator factory.
 */
package me.greenlight.partner.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.greenlight.platform.authentication.v2.AccessTokenApi;
import me.greenlight.platform.authentication.v2.TokenRefresher;
import me.greenlight.platform.foundation.log.Logger;

public final class AuthenticationModule_ProvideTokenRefresherFactory implements Factory<TokenRefresher> {
  private final AuthenticationModule module;

  private final Provider<AccessTokenApi> accessTokenApiProvider;

  private final Provider<Logger> greenlightLoggerProvider;

  /**
   * Stores providers only, so the AccessTokenApi is not created until a refresher is requested.
   */
  public AuthenticationModule_ProvideTokenRefresherFactory(AuthenticationModule module,
      Provider<AccessTokenApi> accessTokenApiProvider,
      Provider<Logger> greenlightLoggerProvider) {
    this.module = module;
    this.accessTokenApiProvider = accessTokenApiProvider;
    this.greenlightLoggerProvider = greenlightLoggerProvider;
  }

  @Override
  public TokenRefresher get() {
    // The API is resolved before the logger; each call resolves both again and calls the module,
    // as nothing is cached.
    return provideTokenRefresher(module, accessTokenApiProvider.get(), greenlightLoggerProvider.get());
  }

  public static AuthenticationModule_ProvideTokenRefresherFactory create(
      AuthenticationModule module, Provider<AccessTokenApi> accessTokenApiProvider,
      Provider<Logger> greenlightLoggerProvider) {
    return new AuthenticationModule_ProvideTokenRefresherFactory(module, accessTokenApiProvider, greenlightLoggerProvider);
  }

  public static TokenRefresher provideTokenRefresher(AuthenticationModule instance,
      AccessTokenApi accessTokenApi, Logger greenlightLogger) {
    // Throws NullPointerException if the module yields no refresher.
    return Preconditions.checkNotNullFromProvides(instance.provideTokenRefresher(accessTokenApi, greenlightLogger));
  }
}
