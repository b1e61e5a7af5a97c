/*
 * Builds IdentityProviderStartUpTask as a Dagger factory, resolving an IdentityProvider from the
 * injected provider for each task.
 */
package me.greenlight.partner.startup.tasks;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.greenlight.platform.foundation.identity.IdentityProvider;

public final class IdentityProviderStartUpTask_Factory implements Factory<IdentityProviderStartUpTask> {
  /**
   * Despite its name this field holds a Provider, not an IdentityProvider; get() below resolves
   * it.
   */
  private final Provider<IdentityProvider> identityProvider;

  public IdentityProviderStartUpTask_Factory(Provider<IdentityProvider> identityProvider) {
    this.identityProvider = identityProvider;
  }

  @Override
  public IdentityProviderStartUpTask get() {
    // Calls the provider once per task, so each task receives whatever instance the binding yields
    // at that time.
    return newInstance(identityProvider.get());
  }

  public static IdentityProviderStartUpTask_Factory create(
      Provider<IdentityProvider> identityProvider) {
    return new IdentityProviderStartUpTask_Factory(identityProvider);
  }

  public static IdentityProviderStartUpTask newInstance(IdentityProvider identityProvider) {
    return new IdentityProviderStartUpTask(identityProvider);
  }
}
