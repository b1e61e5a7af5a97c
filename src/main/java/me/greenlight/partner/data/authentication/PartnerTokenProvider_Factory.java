/*
 * Supplies PartnerTokenProvider from two dependencies: the SDK authentication object and the
 * partner logging config, each resolved through its own provider. get reads authentication first,
 * then the logging config, and passes both to newInstance in constructor order. newInstance also
 * serves callers that already hold both values and need no providers.
 */
package me.greenlight.partner.data.authentication;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.greenlight.partner.authentication.GreenlightSDKAuthentication;
import me.greenlight.partner.logging.PartnerLoggingConfig;

public final class PartnerTokenProvider_Factory implements Factory<PartnerTokenProvider> {
  private final Provider<GreenlightSDKAuthentication> authenticationProvider;

  private final Provider<PartnerLoggingConfig> partnerLoggingConfigProvider;

  public PartnerTokenProvider_Factory(Provider<GreenlightSDKAuthentication> authenticationProvider,
      Provider<PartnerLoggingConfig> partnerLoggingConfigProvider) {
    this.authenticationProvider = authenticationProvider;
    this.partnerLoggingConfigProvider = partnerLoggingConfigProvider;
  }

  @Override
  public PartnerTokenProvider get() {
    // No instance is kept here, so each get returns a new token provider, and sharing one has to
    // be arranged by scoping in the graph.
    return newInstance(authenticationProvider.get(), partnerLoggingConfigProvider.get());
  }

  public static PartnerTokenProvider_Factory create(
      Provider<GreenlightSDKAuthentication> authenticationProvider,
      Provider<PartnerLoggingConfig> partnerLoggingConfigProvider) {
    return new PartnerTokenProvider_Factory(authenticationProvider, partnerLoggingConfigProvider);
  }

  public static PartnerTokenProvider newInstance(GreenlightSDKAuthentication authentication,
      PartnerLoggingConfig partnerLoggingConfig) {
    return new PartnerTokenProvider(authentication, partnerLoggingConfig);
  }
}
