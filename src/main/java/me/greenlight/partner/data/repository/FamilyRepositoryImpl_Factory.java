/*
 * Builds FamilyRepositoryImpl objects around a FamilyApi from a provider: create wraps the
 * provider, and get resolves it on demand and passes it to newInstance, which calls the
 * constructor.
 */
package me.greenlight.partner.data.repository;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.greenlight.partner.data.api.FamilyApi;

public final class FamilyRepositoryImpl_Factory implements Factory<FamilyRepositoryImpl> {
  private final Provider<FamilyApi> familyApiProvider;

  public FamilyRepositoryImpl_Factory(Provider<FamilyApi> familyApiProvider) {
    this.familyApiProvider = familyApiProvider;
  }

  @Override
  public FamilyRepositoryImpl get() {
    // Nothing is cached here, so each call yields a separate repository instance.
    return newInstance(familyApiProvider.get());
  }

  public static FamilyRepositoryImpl_Factory create(Provider<FamilyApi> familyApiProvider) {
    return new FamilyRepositoryImpl_Factory(familyApiProvider);
  }

  public static FamilyRepositoryImpl newInstance(FamilyApi familyApi) {
    return new FamilyRepositoryImpl(familyApi);
  }
}
