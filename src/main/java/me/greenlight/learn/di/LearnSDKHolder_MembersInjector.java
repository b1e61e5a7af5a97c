/*
 * Fills three fields of a LearnSDKHolder that already exists: the user profile repository, the
 * preferences helper and analytics. It takes one value from each provider and assigns it directly.
 * Each static inject method writes a single field, so it can be called on its own. The fields are
 * assigned from this package, so they must stay non-private for this code to compile.
 */
package me.greenlight.learn.di;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.greenlight.learn.data.repository.LearnUserProfileRepository;
import me.greenlight.learn.util.LearnSharePreferences;
import me.greenlight.platform.foundation.Analytics;

public final class LearnSDKHolder_MembersInjector implements MembersInjector<LearnSDKHolder> {
  private final Provider<LearnUserProfileRepository> learnUserProfileRepositoryProvider;

  private final Provider<LearnSharePreferences> learnSharePreferencesProvider;

  private final Provider<Analytics> analyticsProvider;

  /**
   * The constructor only stores the providers. No dependency is resolved until injectMembers runs.
   */
  public LearnSDKHolder_MembersInjector(
      Provider<LearnUserProfileRepository> learnUserProfileRepositoryProvider,
      Provider<LearnSharePreferences> learnSharePreferencesProvider,
      Provider<Analytics> analyticsProvider) {
    this.learnUserProfileRepositoryProvider = learnUserProfileRepositoryProvider;
    this.learnSharePreferencesProvider = learnSharePreferencesProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<LearnSDKHolder> create(
      Provider<LearnUserProfileRepository> learnUserProfileRepositoryProvider,
      Provider<LearnSharePreferences> learnSharePreferencesProvider,
      Provider<Analytics> analyticsProvider) {
    return new LearnSDKHolder_MembersInjector(learnUserProfileRepositoryProvider, learnSharePreferencesProvider, analyticsProvider);
  }

  @Override
  public void injectMembers(LearnSDKHolder instance) {
    // Fields are set in a fixed order: repository, then preferences, then analytics. If a provider
    // throws, the fields before it stay set and the later ones are left untouched.
    injectLearnUserProfileRepository(instance, learnUserProfileRepositoryProvider.get());
    injectLearnSharePreferences(instance, learnSharePreferencesProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
  }

  public static void injectLearnUserProfileRepository(LearnSDKHolder instance,
      LearnUserProfileRepository learnUserProfileRepository) {
    // Overwrites any earlier value. There is no null check, so passing null leaves the field null.
    instance.learnUserProfileRepository = learnUserProfileRepository;
  }

  public static void injectLearnSharePreferences(LearnSDKHolder instance,
      LearnSharePreferences learnSharePreferences) {
    instance.learnSharePreferences = learnSharePreferences;
  }

  public static void injectAnalytics(LearnSDKHolder instance, Analytics analytics) {
    instance.analytics = analytics;
  }
}
