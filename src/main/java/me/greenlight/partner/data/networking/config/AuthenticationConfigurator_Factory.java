/*
 * Builds AuthenticationConfigurator objects from an access-token interceptor and a
 * GreenlightAuthenticator supplied by two providers. create only stores the providers without
 * resolving them, so nothing is built until get runs. get then resolves both and delegates to
 * newInstance, which calls the constructor.
 */
package me.greenlight.partner.data.networking.config;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.greenlight.platform.authentication.v2.AccessTokenInterceptor;
import me.greenlight.platform.authentication.v2.GreenlightAuthenticator;

public final class AuthenticationConfigurator_Factory implements Factory<AuthenticationConfigurator> {
  /**
   * Holds the AccessTokenInterceptor provider passed as the first constructor argument.
   */
  private final Provider<AccessTokenInterceptor> authTokenInterceptorProvider;

  private final Provider<GreenlightAuthenticator> greenlightAuthenticatorProvider;

  public AuthenticationConfigurator_Factory(
      Provider<AccessTokenInterceptor> authTokenInterceptorProvider,
      Provider<GreenlightAuthenticator> greenlightAuthenticatorProvider) {
    this.authTokenInterceptorProvider = authTokenInterceptorProvider;
    this.greenlightAuthenticatorProvider = greenlightAuthenticatorProvider;
  }

  @Override
  public AuthenticationConfigurator get() {
    // The interceptor provider is queried before the authenticator provider, matching the
    // constructor's parameter order, and each call produces a new configurator.
    return newInstance(authTokenInterceptorProvider.get(), greenlightAuthenticatorProvider.get());
  }

  public static AuthenticationConfigurator_Factory create(
      Provider<AccessTokenInterceptor> authTokenInterceptorProvider,
      Provider<GreenlightAuthenticator> greenlightAuthenticatorProvider) {
    return new AuthenticationConfigurator_Factory(authTokenInterceptorProvider, greenlightAuthenticatorProvider);
  }

  public static AuthenticationConfigurator newInstance(
      AccessTokenInterceptor accessTokenInterceptor,
      GreenlightAuthenticator greenlightAuthenticator) {
    return new AuthenticationConfigurator(accessTokenInterceptor, greenlightAuthenticator);
  }
}
