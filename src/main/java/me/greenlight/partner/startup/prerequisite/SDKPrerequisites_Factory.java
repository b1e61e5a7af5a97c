/*
 * Builds SDKPrerequisites as a Dagger factory from a provider of the whole set of
 * InitializationPrerequisite objects, passing the set to the constructor unchanged.
 */
package me.greenlight.partner.startup.prerequisite;

import dagger.internal.Factory;

import java.util.Set;

import javax.inject.Provider;

public final class SDKPrerequisites_Factory implements Factory<SDKPrerequisites> {
  private final Provider<Set<InitializationPrerequisite>> prerequisitesProvider;

  public SDKPrerequisites_Factory(
      Provider<Set<InitializationPrerequisite>> prerequisitesProvider) {
    this.prerequisitesProvider = prerequisitesProvider;
  }

  @Override
  public SDKPrerequisites get() {
    // Each get() pulls the current set from the provider, so every SDKPrerequisites instance
    // receives the set as it stands when that call happens.
    return newInstance(prerequisitesProvider.get());
  }

  public static SDKPrerequisites_Factory create(
      Provider<Set<InitializationPrerequisite>> prerequisitesProvider) {
    return new SDKPrerequisites_Factory(prerequisitesProvider);
  }

  public static SDKPrerequisites newInstance(Set<InitializationPrerequisite> prerequisites) {
    return new SDKPrerequisites(prerequisites);
  }
}
