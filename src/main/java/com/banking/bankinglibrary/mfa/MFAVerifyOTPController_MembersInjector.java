/*
 * Sets the router field of an MFAVerifyOTPController. The instance-method form takes a
 * CryptoTradeRouter from its Provider on each call.
 */
package com.banking.bankinglibrary.mfa;

import dagger.MembersInjector;
import javax.inject.Provider;
import routing.CryptoTradeRouter;

public final class MFAVerifyOTPController_MembersInjector implements MembersInjector<MFAVerifyOTPController> {
  private final Provider<CryptoTradeRouter> routerProvider;

  public MFAVerifyOTPController_MembersInjector(Provider<CryptoTradeRouter> routerProvider) {
    this.routerProvider = routerProvider;
  }

  @Override
  public void injectMembers(MFAVerifyOTPController instance) {
    injectMembers(instance, routerProvider.get());
  }

  /**
   * The static form assigns a router the caller already holds, so the provider is not consulted.
   */
  public static void injectMembers(MFAVerifyOTPController instance, CryptoTradeRouter router) {
    instance.router = router;
  }
}
