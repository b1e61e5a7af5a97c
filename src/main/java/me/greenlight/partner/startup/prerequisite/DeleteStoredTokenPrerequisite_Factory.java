/*
 * Builds DeleteStoredTokenPrerequisite as a Dagger factory, giving each instance the
 * AccessTokenVault resolved from the injected provider.
 */
package me.greenlight.partner.startup.prerequisite;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.greenlight.platform.authentication.v2.AccessTokenVault;

public final class DeleteStoredTokenPrerequisite_Factory implements Factory<DeleteStoredTokenPrerequisite> {
  private final Provider<AccessTokenVault> accessTokenVaultProvider;

  public DeleteStoredTokenPrerequisite_Factory(Provider<AccessTokenVault> accessTokenVaultProvider) {
    this.accessTokenVaultProvider = accessTokenVaultProvider;
  }

  @Override
  public DeleteStoredTokenPrerequisite get() {
    // Resolves the vault at construction time, so the prerequisite holds a concrete vault
    // reference and never the provider itself.
    return newInstance(accessTokenVaultProvider.get());
  }

  public static DeleteStoredTokenPrerequisite_Factory create(
      Provider<AccessTokenVault> accessTokenVaultProvider) {
    return new DeleteStoredTokenPrerequisite_Factory(accessTokenVaultProvider);
  }

  /**
   * Direct-construction path used when a vault is already at hand; it does no provider lookup.
   */
  public static DeleteStoredTokenPrerequisite newInstance(AccessTokenVault accessTokenVault) {
    return new DeleteStoredTokenPrerequisite(accessTokenVault);
  }
}
