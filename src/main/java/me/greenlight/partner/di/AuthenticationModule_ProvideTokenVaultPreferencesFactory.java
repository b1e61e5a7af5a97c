/*
 * Supplies the SharedPreferences used for the token vault: get() resolves a Context from its
 * provider and passes it, with the module, to the static provideTokenVaultPreferences, which calls
 * the module method. SharedPreferences is the same type the access-token vault factory takes as
 * input.
 */
package me.greenlight.partner.di;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AuthenticationModule_ProvideTokenVaultPreferencesFactory implements Factory<SharedPreferences> {
  private final AuthenticationModule module;

  private final Provider<Context> contextProvider;

  public AuthenticationModule_ProvideTokenVaultPreferencesFactory(AuthenticationModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferences get() {
    // The Context is looked up only when preferences are requested, and again on every call.
    return provideTokenVaultPreferences(module, contextProvider.get());
  }

  public static AuthenticationModule_ProvideTokenVaultPreferencesFactory create(
      AuthenticationModule module, Provider<Context> contextProvider) {
    return new AuthenticationModule_ProvideTokenVaultPreferencesFactory(module, contextProvider);
  }

  public static SharedPreferences provideTokenVaultPreferences(AuthenticationModule instance,
      Context context) {
    // A null SharedPreferences from the module causes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideTokenVaultPreferences(context));
  }
}
