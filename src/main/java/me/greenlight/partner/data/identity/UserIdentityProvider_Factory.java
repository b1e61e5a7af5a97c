/*
 * Builds UserIdentityProvider objects around an IdentityLoader taken from a provider; create wraps
 * the provider, and get resolves it and hands it to newInstance.
 */
package me.greenlight.partner.data.identity;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserIdentityProvider_Factory implements Factory<UserIdentityProvider> {
  private final Provider<IdentityLoader> identityLoaderProvider;

  public UserIdentityProvider_Factory(Provider<IdentityLoader> identityLoaderProvider) {
    this.identityLoaderProvider = identityLoaderProvider;
  }

  @Override
  public UserIdentityProvider get() {
    // The loader is fetched anew on each call, and each call returns a distinct
    // UserIdentityProvider.
    return newInstance(identityLoaderProvider.get());
  }

  public static UserIdentityProvider_Factory create(
      Provider<IdentityLoader> identityLoaderProvider) {
    return new UserIdentityProvider_Factory(identityLoaderProvider);
  }

  public static UserIdentityProvider newInstance(IdentityLoader identityLoader) {
    return new UserIdentityProvider(identityLoader);
  }
}
