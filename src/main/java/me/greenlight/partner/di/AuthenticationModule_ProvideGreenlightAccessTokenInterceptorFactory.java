/*
 * Builds the AccessTokenInterceptor: get() resolves a GreenlightAuthenticator and a
 * FeatureToggleProvider from the stored providers and hands both, with the module, to the static
 * provideGreenlightAccessTokenInterceptor, which delegates to the module's method. The two
 * dependencies are fetched at request time, never at construction, and nothing is cached, so each
 * get() calls the module afresh.
 */
package me.greenlight.partner.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.greenlight.platform.authentication.v2.AccessTokenInterceptor;
import me.greenlight.platform.authentication.v2.GreenlightAuthenticator;
import me.greenlight.platform.foundation.featuretoggle.FeatureToggleProvider;

public final class AuthenticationModule_ProvideGreenlightAccessTokenInterceptorFactory implements Factory<AccessTokenInterceptor> {
  private final AuthenticationModule module;

  private final Provider<GreenlightAuthenticator> authenticatorProvider;

  private final Provider<FeatureToggleProvider> featureToggleProvider;

  /**
   * Keeps the module and both providers without resolving them, so wiring this factory does not
   * create the authenticator.
   */
  public AuthenticationModule_ProvideGreenlightAccessTokenInterceptorFactory(
      AuthenticationModule module, Provider<GreenlightAuthenticator> authenticatorProvider,
      Provider<FeatureToggleProvider> featureToggleProvider) {
    this.module = module;
    this.authenticatorProvider = authenticatorProvider;
    this.featureToggleProvider = featureToggleProvider;
  }

  @Override
  public AccessTokenInterceptor get() {
    // The authenticator is resolved first, then the feature toggles, following Java's
    // left-to-right argument order.
    return provideGreenlightAccessTokenInterceptor(module, authenticatorProvider.get(), featureToggleProvider.get());
  }

  public static AuthenticationModule_ProvideGreenlightAccessTokenInterceptorFactory create(
      AuthenticationModule module, Provider<GreenlightAuthenticator> authenticatorProvider,
      Provider<FeatureToggleProvider> featureToggleProvider) {
    return new AuthenticationModule_ProvideGreenlightAccessTokenInterceptorFactory(module, authenticatorProvider, featureToggleProvider);
  }

  /**
   * Lets code that already holds an authenticator and toggle provider obtain an interceptor
   * without going through the providers.
   */
  public static AccessTokenInterceptor provideGreenlightAccessTokenInterceptor(
      AuthenticationModule instance, GreenlightAuthenticator authenticator,
      FeatureToggleProvider featureToggleProvider) {
    // If the module returns null, this throws NullPointerException instead of installing a null
    // interceptor.
    return Preconditions.checkNotNullFromProvides(instance.provideGreenlightAccessTokenInterceptor(authenticator, featureToggleProvider));
  }
}
