/*
 * Builds PartnerRepositoryImpl objects from a PartnerApi supplied by a provider; create wraps the
 * provider, and get resolves it and delegates to newInstance.
 */
package me.greenlight.partner.data.repository;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.greenlight.partner.data.api.PartnerApi;

public final class PartnerRepositoryImpl_Factory implements Factory<PartnerRepositoryImpl> {
  /**
   * Supplies the PartnerApi passed to each new repository.
   */
  private final Provider<PartnerApi> partnersProvider;

  public PartnerRepositoryImpl_Factory(Provider<PartnerApi> partnersProvider) {
    this.partnersProvider = partnersProvider;
  }

  @Override
  public PartnerRepositoryImpl get() {
    // Each call constructs a new repository.
    return newInstance(partnersProvider.get());
  }

  public static PartnerRepositoryImpl_Factory create(Provider<PartnerApi> partnersProvider) {
    return new PartnerRepositoryImpl_Factory(partnersProvider);
  }

  public static PartnerRepositoryImpl newInstance(PartnerApi partners) {
    return new PartnerRepositoryImpl(partners);
  }
}
