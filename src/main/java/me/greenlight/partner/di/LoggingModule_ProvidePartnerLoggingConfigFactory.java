/*
 * Supplies the logging module's partner logging config to Dagger: get() forwards the held module
 * to the static provider, which calls the module and checks the result is not null.
 */
package me.greenlight.partner.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import me.greenlight.partner.logging.PartnerLoggingConfig;

public final class LoggingModule_ProvidePartnerLoggingConfigFactory implements Factory<PartnerLoggingConfig> {
  private final LoggingModule module;

  public LoggingModule_ProvidePartnerLoggingConfigFactory(LoggingModule module) {
    this.module = module;
  }

  @Override
  public PartnerLoggingConfig get() {
    return providePartnerLoggingConfig(module);
  }

  public static LoggingModule_ProvidePartnerLoggingConfigFactory create(LoggingModule module) {
    return new LoggingModule_ProvidePartnerLoggingConfigFactory(module);
  }

  public static PartnerLoggingConfig providePartnerLoggingConfig(LoggingModule instance) {
    // checkNotNullFromProvides turns a null config into a NullPointerException, so consumers never
    // see null from this path.
    return Preconditions.checkNotNullFromProvides(instance.providePartnerLoggingConfig());
  }
}
