/*
 * Supplies CertificatePinnerConfigurator objects, which need no constructor arguments, so one
 * shared stateless factory is kept in a nested holder and returned by every create call.
 */
package me.greenlight.partner.data.networking.config;

import dagger.internal.Factory;

public final class CertificatePinnerConfigurator_Factory implements Factory<CertificatePinnerConfigurator> {
  @Override
  public CertificatePinnerConfigurator get() {
    return newInstance();
  }

  public static CertificatePinnerConfigurator_Factory create() {
    return InstanceHolder.instance();
  }

  public static CertificatePinnerConfigurator newInstance() {
    return new CertificatePinnerConfigurator();
  }

  public static final class InstanceHolder {
    /**
     * Initialized once, when InstanceHolder is first loaded; get still builds a new configurator
     * on each call.
     */
    private static final CertificatePinnerConfigurator_Factory INSTANCE = new CertificatePinnerConfigurator_Factory();

    private InstanceHolder() {}

    public static CertificatePinnerConfigurator_Factory instance() {
      return INSTANCE;
    }
  }
}
