/*
 * Assigns a RequestReviewFragment's toaster and toolbarController fields from two providers.
 * injectMembers asks each provider for one value, toaster first, and passes it to a public static
 * setter, which other code can also call to assign a chosen instance. Each injectMembers call asks
 * the providers again, so whether repeated calls give the same objects depends on those providers.
 */
package me.greenlight.movemoney.v3.requestreview;

import javax.inject.Provider;

import me.greenlight.platform.foundation.Toaster;
import me.greenlight.platform.foundation.toolbar.ToolbarController;

import dagger.MembersInjector;

public final class RequestReviewFragment_MembersInjector implements MembersInjector<RequestReviewFragment> {
  private final Provider<Toaster> toasterProvider;

  private final Provider<ToolbarController> toolbarControllerProvider;

  public RequestReviewFragment_MembersInjector(Provider<Toaster> toasterProvider,
      Provider<ToolbarController> toolbarControllerProvider) {
    this.toasterProvider = toasterProvider;
    this.toolbarControllerProvider = toolbarControllerProvider;
  }

  public static MembersInjector<RequestReviewFragment> create(Provider<Toaster> toasterProvider,
      Provider<ToolbarController> toolbarControllerProvider) {
    return new RequestReviewFragment_MembersInjector(toasterProvider, toolbarControllerProvider);
  }

  @Override
  public void injectMembers(RequestReviewFragment instance) {
    injectToaster(instance, toasterProvider.get());
    injectToolbarController(instance, toolbarControllerProvider.get());
  }

  /**
   * Writes the field directly, so the fragment's field must be reachable from this package; a null
   * argument is stored as is.
   */
  public static void injectToaster(RequestReviewFragment instance, Toaster toaster) {
    instance.toaster = toaster;
  }

  public static void injectToolbarController(RequestReviewFragment instance,
      ToolbarController toolbarController) {
    instance.toolbarController = toolbarController;
  }
}
