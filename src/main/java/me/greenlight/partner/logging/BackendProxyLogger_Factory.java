/*
 * Builds BackendProxyLogger instances as a Dagger factory from three injected providers: a
 * LogsApi, a FeatureToggleProvider and a PartnerLoggingConfig. The graph calls create once with
 * the providers and then get() for each instance it needs, while newInstance lets callers pass
 * ready-made values directly.
 */
package me.greenlight.partner.logging;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.greenlight.partner.data.api.LogsApi;
import me.greenlight.platform.foundation.featuretoggle.FeatureToggleProvider;

public final class BackendProxyLogger_Factory implements Factory<BackendProxyLogger> {
  private final Provider<LogsApi> logsApiProvider;

  private final Provider<FeatureToggleProvider> featureToggleProvider;

  private final Provider<PartnerLoggingConfig> partnerLoggingConfigProvider;

  public BackendProxyLogger_Factory(Provider<LogsApi> logsApi,
      Provider<FeatureToggleProvider> featureToggleProvider,
      Provider<PartnerLoggingConfig> partnerLoggingConfigProvider) {
    this.logsApiProvider = logsApi;
    this.featureToggleProvider = featureToggleProvider;
    this.partnerLoggingConfigProvider = partnerLoggingConfigProvider;
  }

  @Override
  public BackendProxyLogger get() {
    // Each call resolves all three providers again, so whether loggers share a LogsApi or config
    // depends only on how those providers are scoped.
    return newInstance(logsApiProvider.get(), featureToggleProvider.get(), partnerLoggingConfigProvider.get());
  }

  public static BackendProxyLogger_Factory create(Provider<LogsApi> logsApi,
      Provider<FeatureToggleProvider> featureToggleProvider,
      Provider<PartnerLoggingConfig> partnerLoggingConfigProvider) {
    return new BackendProxyLogger_Factory(logsApi, featureToggleProvider, partnerLoggingConfigProvider);
  }

  /**
   * Takes resolved values rather than providers, so no lookup happens here and the arguments are
   * passed in the constructor's order unchanged.
   */
  public static BackendProxyLogger newInstance(LogsApi logsApi,
      FeatureToggleProvider featureToggleProvider, PartnerLoggingConfig partnerLoggingConfig) {
    return new BackendProxyLogger(logsApi, featureToggleProvider, partnerLoggingConfig);
  }
}
