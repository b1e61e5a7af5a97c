/*
 * Builds GreenlightLoggerAdapter instances as a Dagger factory, handing each adapter the SDKLogger
 * provider itself rather than a resolved logger.
 */
package me.greenlight.partner.logging;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GreenlightLoggerAdapter_Factory implements Factory<GreenlightLoggerAdapter> {
  private final Provider<SDKLogger> sdkLoggerProvider;

  public GreenlightLoggerAdapter_Factory(Provider<SDKLogger> sdkLoggerProvider) {
    this.sdkLoggerProvider = sdkLoggerProvider;
  }

  @Override
  public GreenlightLoggerAdapter get() {
    // Unlike the other factories, get() does not call the provider here, so when an SDKLogger is
    // obtained is left to the adapter.
    return newInstance(sdkLoggerProvider);
  }

  public static GreenlightLoggerAdapter_Factory create(Provider<SDKLogger> sdkLoggerProvider) {
    return new GreenlightLoggerAdapter_Factory(sdkLoggerProvider);
  }

  public static GreenlightLoggerAdapter newInstance(Provider<SDKLogger> sdkLoggerProvider) {
    return new GreenlightLoggerAdapter(sdkLoggerProvider);
  }
}
