/*
 * Constructs LearnSharePreferences from two SharedPreferences values, each fetched from its own
 * provider when get runs. Both providers have the same type, so only their position tells them
 * apart. The first goes to the sharedPreferences parameter and the second to prefs.
 */
package me.greenlight.learn.util;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LearnSharePreferences_Factory implements Factory<LearnSharePreferences> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  /**
   * This has the same type as the field above. Swapping the two providers in create or the
   * constructor would still compile but silently exchange the two preference stores.
   */
  private final Provider<SharedPreferences> prefsProvider;

  public LearnSharePreferences_Factory(Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<SharedPreferences> prefsProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public LearnSharePreferences get() {
    return newInstance(sharedPreferencesProvider.get(), prefsProvider.get());
  }

  public static LearnSharePreferences_Factory create(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<SharedPreferences> prefsProvider) {
    return new LearnSharePreferences_Factory(sharedPreferencesProvider, prefsProvider);
  }

  public static LearnSharePreferences newInstance(SharedPreferences sharedPreferences,
      SharedPreferences prefs) {
    return new LearnSharePreferences(sharedPreferences, prefs);
  }
}
