/*
 * Builds RequestMoneyViewModel instances from a provided RequestMoneyRepository and a
 * SavedStateHandle given by the caller. get takes a repository from the provider on every call and
 * passes it, with the handle, to newInstance, which calls the constructor.
 * RequestMoneyViewModel_Factory_Impl exposes this class as RequestMoneyViewModel.Factory.
 */
package me.greenlight.movemoney.v3.requestmoney;

import androidx.lifecycle.SavedStateHandle;

import javax.inject.Provider;

public final class RequestMoneyViewModel_Factory {
  private final Provider<RequestMoneyRepository> repositoryProvider;

  public RequestMoneyViewModel_Factory(
      Provider<RequestMoneyRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static RequestMoneyViewModel_Factory create(
      Provider<RequestMoneyRepository> repositoryProvider) {
    return new RequestMoneyViewModel_Factory(repositoryProvider);
  }

  public static RequestMoneyViewModel newInstance(RequestMoneyRepository repository,
      SavedStateHandle savedStateHandle) {
    return new RequestMoneyViewModel(repository, savedStateHandle);
  }

  public RequestMoneyViewModel get(SavedStateHandle savedStateHandle) {
    return newInstance(repositoryProvider.get(), savedStateHandle);
  }
}
