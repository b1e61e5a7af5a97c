/*
 * Builds ScanQRCodeViewModel instances by pairing a repository, fetched from its provider on every
 * call, with a SavedStateHandle that the caller supplies, so the handle belongs to each screen
 * rather than to the dependency graph.
 */
package me.greenlight.movemoney.v3.scanqr;

import androidx.lifecycle.SavedStateHandle;

import javax.inject.Provider;

public final class ScanQRCodeViewModel_Factory {
  private final Provider<ScanQRCodeRepository> repositoryProvider;

  public ScanQRCodeViewModel_Factory(Provider<ScanQRCodeRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static ScanQRCodeViewModel_Factory create(
      Provider<ScanQRCodeRepository> repositoryProvider) {
    return new ScanQRCodeViewModel_Factory(repositoryProvider);
  }

  public static ScanQRCodeViewModel newInstance(ScanQRCodeRepository repository,
      SavedStateHandle handle) {
    return new ScanQRCodeViewModel(repository, handle);
  }

  public ScanQRCodeViewModel get(SavedStateHandle handle) {
    // The provider is queried on each call, so whether two view models share one repository
    // depends on how that provider is scoped.
    return newInstance(repositoryProvider.get(), handle);
  }
}
