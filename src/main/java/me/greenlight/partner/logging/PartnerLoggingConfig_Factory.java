/*
 * Builds PartnerLoggingConfig instances as a Dagger factory that needs no dependencies, so one
 * shared factory object serves every caller.
 */
package me.greenlight.partner.logging;

import dagger.internal.Factory;

public final class PartnerLoggingConfig_Factory implements Factory<PartnerLoggingConfig> {
  @Override
  public PartnerLoggingConfig get() {
    return newInstance();
  }

  public static PartnerLoggingConfig_Factory create() {
    // Returns the shared holder instance, but each get() on it still creates a new config object.
    return SingletonHolder.INSTANCE;
  }

  public static PartnerLoggingConfig newInstance() {
    return new PartnerLoggingConfig();
  }

  /**
   * The nested holder class creates INSTANCE on first access under the JVM's class-initialization
   * rules.
   */
  public static final class SingletonHolder {
    public static final PartnerLoggingConfig_Factory INSTANCE = new PartnerLoggingConfig_Factory();
  }
}
