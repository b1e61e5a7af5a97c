package com.banking.bankinglibrary.mfa;

import routing.CryptoTradeRouter;

public final class MFAVerifyOTPController_MembersInjector implements qp.a_2<MFAVerifyOTPController> {
  /**
   * Assigns the router field directly; a null router is stored as is.
   */
  public static void injectMembers(MFAVerifyOTPController instance, CryptoTradeRouter router) {
    instance.router = router;
  }
}
