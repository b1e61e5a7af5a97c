/*
 * Builds the GreenlightAuthenticator from five dependencies: a PartnerTokenProvider, an
 * EmptyCredentialsStorage, an AccessTokenVault, a TokenRefresher and a Logger. The constructor
 * only stores their providers; get() resolves all five and passes them, with the module, to the
 * static provideGreenlightAuthenticator, which calls the module's method of the same name. The
 * same AccessTokenVault and TokenRefresher types are provided by the other AuthenticationModule
 * factories, and no result is kept between calls.
 */
package me.greenlight.partner.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.greenlight.partner.data.authentication.EmptyCredentialsStorage;
import me.greenlight.partner.data.authentication.PartnerTokenProvider;
import me.greenlight.platform.authentication.v2.AccessTokenVault;
import me.greenlight.platform.authentication.v2.GreenlightAuthenticator;
import me.greenlight.platform.authentication.v2.TokenRefresher;
import me.greenlight.platform.foundation.log.Logger;

public final class AuthenticationModule_ProvideGreenlightAuthenticatorFactory implements Factory<GreenlightAuthenticator> {
  private final AuthenticationModule module;

  private final Provider<PartnerTokenProvider> tokenProvider;

  private final Provider<EmptyCredentialsStorage> credentialsStorageProvider;

  private final Provider<AccessTokenVault> accessTokenVaultProvider;

  private final Provider<TokenRefresher> tokenRefresherProvider;

  private final Provider<Logger> greenlightLoggerProvider;

  /**
   * Nothing is resolved here, so creating this factory does not force the vault, refresher or
   * token provider into existence.
   */
  public AuthenticationModule_ProvideGreenlightAuthenticatorFactory(AuthenticationModule module,
      Provider<PartnerTokenProvider> tokenProvider,
      Provider<EmptyCredentialsStorage> credentialsStorageProvider,
      Provider<AccessTokenVault> accessTokenVaultProvider,
      Provider<TokenRefresher> tokenRefresherProvider,
      Provider<Logger> greenlightLoggerProvider) {
    this.module = module;
    this.tokenProvider = tokenProvider;
    this.credentialsStorageProvider = credentialsStorageProvider;
    this.accessTokenVaultProvider = accessTokenVaultProvider;
    this.tokenRefresherProvider = tokenRefresherProvider;
    this.greenlightLoggerProvider = greenlightLoggerProvider;
  }

  @Override
  public GreenlightAuthenticator get() {
    // Providers are queried left to right: token provider, credentials storage, vault, refresher,
    // then logger; the order must match the module method's parameters, since several could be
    // swapped only by a type error, not silently.
    return provideGreenlightAuthenticator(module, tokenProvider.get(), credentialsStorageProvider.get(), accessTokenVaultProvider.get(), tokenRefresherProvider.get(), greenlightLoggerProvider.get());
  }

  public static AuthenticationModule_ProvideGreenlightAuthenticatorFactory create(
      AuthenticationModule module, Provider<PartnerTokenProvider> tokenProvider,
      Provider<EmptyCredentialsStorage> credentialsStorageProvider,
      Provider<AccessTokenVault> accessTokenVaultProvider,
      Provider<TokenRefresher> tokenRefresherProvider,
      Provider<Logger> greenlightLoggerProvider) {
    return new AuthenticationModule_ProvideGreenlightAuthenticatorFactory(module, tokenProvider, credentialsStorageProvider, accessTokenVaultProvider, tokenRefresherProvider, greenlightLoggerProvider);
  }

  /**
   * Takes already-resolved values so callers holding all five dependencies can build an
   * authenticator without providers.
   */
  public static GreenlightAuthenticator provideGreenlightAuthenticator(AuthenticationModule instance,
      PartnerTokenProvider tokenProvider, EmptyCredentialsStorage credentialsStorage,
      AccessTokenVault accessTokenVault, TokenRefresher tokenRefresher, Logger greenlightLogger) {
    // A null authenticator from the module is turned into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideGreenlightAuthenticator(tokenProvider, credentialsStorage, accessTokenVault, tokenRefresher, greenlightLogger));
  }
}
