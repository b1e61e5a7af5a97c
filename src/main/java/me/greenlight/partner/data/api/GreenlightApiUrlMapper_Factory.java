/*
 * Supplies the API URL mapper to the injection graph, building it from the current SDK environment
 * read from its provider. The mapper's only input is that environment.
 */
package me.greenlight.partner.data.api;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.greenlight.partner.GreenlightSDKEnvironment;

public final class GreenlightApiUrlMapper_Factory implements Factory<GreenlightApiUrlMapper> {
  private final Provider<GreenlightSDKEnvironment> currentSDKEnvironmentProvider;

  public GreenlightApiUrlMapper_Factory(
      Provider<GreenlightSDKEnvironment> currentSDKEnvironmentProvider) {
    this.currentSDKEnvironmentProvider = currentSDKEnvironmentProvider;
  }

  @Override
  public GreenlightApiUrlMapper get() {
    // A new mapper is built on every get and none is cached here, so any sharing of one mapper
    // depends on scoping in the graph.
    return newInstance(currentSDKEnvironmentProvider.get());
  }

  public static GreenlightApiUrlMapper_Factory create(
      Provider<GreenlightSDKEnvironment> currentSDKEnvironmentProvider) {
    return new GreenlightApiUrlMapper_Factory(currentSDKEnvironmentProvider);
  }

  public static GreenlightApiUrlMapper newInstance(
      GreenlightSDKEnvironment currentSDKEnvironment) {
    return new GreenlightApiUrlMapper(currentSDKEnvironment);
  }
}
