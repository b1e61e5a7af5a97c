/*
 * Adapts ChildDashboardViewModel_Factory to the ChildDashboardViewModel.Factory interface, so
 * callers only need to pass a SavedStateHandle.
 */
package me.greenlight.partner.ui.childdashboard;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class ChildDashboardViewModel_Factory_Impl implements ChildDashboardViewModel.Factory {
  private final ChildDashboardViewModel_Factory delegateFactory;

  public ChildDashboardViewModel_Factory_Impl(ChildDashboardViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public ChildDashboardViewModel create(SavedStateHandle savedStateHandle) {
    // All work is delegated; this class adds no state or checks of its own.
    return delegateFactory.get(savedStateHandle);
  }

  /**
   * Wraps one new adapter in an InstanceFactory, so every get on the returned provider yields that
   * same adapter.
   */
  public static Provider<ChildDashboardViewModel.Factory> create(
      ChildDashboardViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new ChildDashboardViewModel_Factory_Impl(delegateFactory));
  }

  /**
   * Same as create, but declared to return dagger's internal Provider type instead of the javax
   * one.
   */
  public static dagger.internal.Provider<ChildDashboardViewModel.Factory> createFactoryProvider(
      ChildDashboardViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new ChildDashboardViewModel_Factory_Impl(delegateFactory));
  }
}
