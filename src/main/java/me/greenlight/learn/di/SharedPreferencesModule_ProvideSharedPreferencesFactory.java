/*
 * Supplies the plain SharedPreferences binding. get() passes the Context from
 * applicationContextProvider to provideSharedPreferences on the held SharedPreferencesModule and
 * returns the non-null result.
 */
package me.greenlight.learn.di;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SharedPreferencesModule_ProvideSharedPreferencesFactory implements Factory<SharedPreferences> {
  private final SharedPreferencesModule module;

  /**
   * This field is typed as plain Context, the same as in the encrypted factory. The factory itself
   * does not check which kind of Context it receives.
   */
  private final Provider<Context> applicationContextProvider;

  public SharedPreferencesModule_ProvideSharedPreferencesFactory(SharedPreferencesModule module,
      Provider<Context> applicationContextProvider) {
    this.module = module;
    this.applicationContextProvider = applicationContextProvider;
  }

  @Override
  public SharedPreferences get() {
    // The provider is called on every get(), so no SharedPreferences instance is kept by this
    // factory.
    return provideSharedPreferences(module, applicationContextProvider.get());
  }

  public static SharedPreferencesModule_ProvideSharedPreferencesFactory create(
      SharedPreferencesModule module, Provider<Context> applicationContextProvider) {
    return new SharedPreferencesModule_ProvideSharedPreferencesFactory(module, applicationContextProvider);
  }

  public static SharedPreferences provideSharedPreferences(SharedPreferencesModule instance,
      Context applicationContext) {
    // checkNotNullFromProvides throws if the module returns null, so injection fails early rather
    // than later at first use.
    return Preconditions.checkNotNullFromProvides(instance.provideSharedPreferences(applicationContext));
  }
}
