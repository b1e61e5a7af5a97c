/*
 * Creates TransferMoneyViewModel by combining two dependencies from the graph, a repository and
 * Analytics, with three values the caller passes on each call: the transfer intent, a deep-link
 * string and the saved-state handle. get resolves both providers and hands everything to
 * newInstance, which calls the constructor in a fixed argument order.
 */
package me.greenlight.movemoney.v3.transfer;

import androidx.lifecycle.SavedStateHandle;

import javax.inject.Provider;

import me.greenlight.platform.foundation.Analytics;

public final class TransferMoneyViewModel_Factory {
  private final Provider<TransferMoneyRepository> repositoryProvider;

  private final Provider<Analytics> analyticsProvider;

  public TransferMoneyViewModel_Factory(Provider<TransferMoneyRepository> repositoryProvider,
      Provider<Analytics> analyticsProvider) {
    this.repositoryProvider = repositoryProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static TransferMoneyViewModel_Factory create(
      Provider<TransferMoneyRepository> repositoryProvider, Provider<Analytics> analyticsProvider) {
    return new TransferMoneyViewModel_Factory(repositoryProvider, analyticsProvider);
  }

  public static TransferMoneyViewModel newInstance(TransferMoneyRepository repository,
      Analytics analytics, TransferIntent transferIntent, String deeplinkUrl,
      SavedStateHandle handle) {
    return new TransferMoneyViewModel(repository, analytics, transferIntent, deeplinkUrl, handle);
  }

  public TransferMoneyViewModel get(TransferIntent transferIntent, String deeplinkUrl,
      SavedStateHandle handle) {
    // Both providers are asked again on every call, and the result follows constructor order:
    // repository, analytics, intent, deeplinkUrl, handle.
    return newInstance(repositoryProvider.get(), analyticsProvider.get(), transferIntent, deeplinkUrl, handle);
  }
}
