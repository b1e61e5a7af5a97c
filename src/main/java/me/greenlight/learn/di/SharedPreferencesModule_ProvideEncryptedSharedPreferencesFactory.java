/*
 * Supplies the encrypted SharedPreferences binding. get() obtains a Context from its provider and
 * hands it to provideEncryptedSharedPreferences on the held SharedPreferencesModule. This factory
 * and the plain SharedPreferences factory both return SharedPreferences from the same module. They
 * differ only in which module method runs and which Context provider feeds it.
 */
package me.greenlight.learn.di;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SharedPreferencesModule_ProvideEncryptedSharedPreferencesFactory implements Factory<SharedPreferences> {
  private final SharedPreferencesModule module;

  private final Provider<Context> contextProvider;

  public SharedPreferencesModule_ProvideEncryptedSharedPreferencesFactory(
      SharedPreferencesModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferences get() {
    // The Context is fetched on each call and the module method then runs with it. Nothing is
    // cached, so every get() reaches the module again.
    return provideEncryptedSharedPreferences(module, contextProvider.get());
  }

  public static SharedPreferencesModule_ProvideEncryptedSharedPreferencesFactory create(
      SharedPreferencesModule module, Provider<Context> contextProvider) {
    return new SharedPreferencesModule_ProvideEncryptedSharedPreferencesFactory(module, contextProvider);
  }

  public static SharedPreferences provideEncryptedSharedPreferences(
      SharedPreferencesModule instance, Context context) {
    // A null result from the module throws here instead of being handed to consumers.
    return Preconditions.checkNotNullFromProvides(instance.provideEncryptedSharedPreferences(context));
  }
}
