/*
 * Builds RequestReviewViewModel instances from a provided RequestReviewRepository plus an
 * invitationId and a SavedStateHandle that the caller passes in. get takes a repository from the
 * provider on every call and hands all three values to newInstance in constructor order:
 * repository, invitationId, handle. RequestReviewViewModel_Factory_Impl exposes this class as
 * RequestReviewViewModel.Factory.
 */
package me.greenlight.movemoney.v3.requestreview;

import androidx.lifecycle.SavedStateHandle;

import javax.inject.Provider;

public final class RequestReviewViewModel_Factory {
  private final Provider<RequestReviewRepository> repositoryProvider;

  public RequestReviewViewModel_Factory(
      Provider<RequestReviewRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static RequestReviewViewModel_Factory create(
      Provider<RequestReviewRepository> repositoryProvider) {
    return new RequestReviewViewModel_Factory(repositoryProvider);
  }

  public static RequestReviewViewModel newInstance(RequestReviewRepository repository,
      String invitationId, SavedStateHandle savedStateHandle) {
    return new RequestReviewViewModel(repository, invitationId, savedStateHandle);
  }

  public RequestReviewViewModel get(String invitationId, SavedStateHandle savedStateHandle) {
    return newInstance(repositoryProvider.get(), invitationId, savedStateHandle);
  }
}
