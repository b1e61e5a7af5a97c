/*
 * Builds the AccessTokenVault: get() pulls a Logger and then a SharedPreferences from their
 * providers and passes both, with the module, to the static provideAccessTokenVault, which calls
 * the module method of the same name. The factory only holds providers, so neither dependency
 * exists until the first get(), and each get() calls the module again.
 */
package me.greenlight.partner.di;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.greenlight.platform.authentication.v2.AccessTokenVault;
import me.greenlight.platform.foundation.log.Logger;

public final class AuthenticationModule_ProvideAccessTokenVaultFactory implements Factory<AccessTokenVault> {
  private final AuthenticationModule module;

  private final Provider<Logger> greenlightLoggerProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  /**
   * Only stores the providers; nothing is resolved here, so building the factory cannot trigger
   * creation of the logger or preferences.
   */
  public AuthenticationModule_ProvideAccessTokenVaultFactory(AuthenticationModule module,
      Provider<Logger> greenlightLoggerProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.module = module;
    this.greenlightLoggerProvider = greenlightLoggerProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public AccessTokenVault get() {
    // Arguments are evaluated left to right, so the logger is resolved before the preferences,
    // matching the module method's parameter order.
    return provideAccessTokenVault(module, greenlightLoggerProvider.get(), sharedPreferencesProvider.get());
  }

  public static AuthenticationModule_ProvideAccessTokenVaultFactory create(
      AuthenticationModule module, Provider<Logger> greenlightLoggerProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new AuthenticationModule_ProvideAccessTokenVaultFactory(module, greenlightLoggerProvider, sharedPreferencesProvider);
  }

  public static AccessTokenVault provideAccessTokenVault(AuthenticationModule instance,
      Logger greenlightLogger, SharedPreferences sharedPreferences) {
    // A null vault from the module is rejected with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideAccessTokenVault(greenlightLogger, sharedPreferences));
  }
}
