/*
 * Assigns the analytics field of an existing FirstTimeExperienceViewModel from a provider.
 * FirstTimeExperienceViewModel_Factory.get also calls the static injectAnalytics right after
 * construction.
 */
package me.greenlight.learn.ui.firsttimeexp;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.greenlight.platform.foundation.Analytics;

public final class FirstTimeExperienceViewModel_MembersInjector implements MembersInjector<FirstTimeExperienceViewModel> {
  private final Provider<Analytics> analyticsProvider;

  public FirstTimeExperienceViewModel_MembersInjector(Provider<Analytics> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<FirstTimeExperienceViewModel> create(
      Provider<Analytics> analyticsProvider) {
    return new FirstTimeExperienceViewModel_MembersInjector(analyticsProvider);
  }

  @Override
  public void injectMembers(FirstTimeExperienceViewModel instance) {
    injectAnalytics(instance, analyticsProvider.get());
  }

  public static void injectAnalytics(FirstTimeExperienceViewModel instance, Analytics analytics) {
    // This is a plain field write with no null check and no guard against repeat calls. A second
    // call replaces the earlier Analytics.
    instance.analytics = analytics;
  }
}
