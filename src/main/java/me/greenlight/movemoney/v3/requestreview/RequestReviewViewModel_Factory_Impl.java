/*
 * Adapts RequestReviewViewModel_Factory to the RequestReviewViewModel.Factory interface: create
 * forwards invitationId and savedStateHandle unchanged to the delegate's get. The static create
 * wraps a single new adapter in an InstanceFactory, so the returned Provider gives back that same
 * adapter on every get.
 */
package me.greenlight.movemoney.v3.requestreview;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class RequestReviewViewModel_Factory_Impl implements RequestReviewViewModel.Factory {
  private final RequestReviewViewModel_Factory delegateFactory;

  public RequestReviewViewModel_Factory_Impl(RequestReviewViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public RequestReviewViewModel create(String invitationId, SavedStateHandle savedStateHandle) {
    return delegateFactory.get(invitationId, savedStateHandle);
  }

  public static Provider<RequestReviewViewModel.Factory> create(
      RequestReviewViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new RequestReviewViewModel_Factory_Impl(delegateFactory));
  }
}
