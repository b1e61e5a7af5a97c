/*
 * Supplies LearnApiUrlBuilder, whose only dependency is the URL mapper. The mapper arrives through
 * a provider, so a builder can be made only once a mapper can be resolved. get resolves the mapper
 * first and then constructs the builder around it.
 */
package me.greenlight.partner.data.api;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LearnApiUrlBuilder_Factory implements Factory<LearnApiUrlBuilder> {
  private final Provider<GreenlightApiUrlMapper> greenlightApiUrlMapperProvider;

  public LearnApiUrlBuilder_Factory(
      Provider<GreenlightApiUrlMapper> greenlightApiUrlMapperProvider) {
    this.greenlightApiUrlMapperProvider = greenlightApiUrlMapperProvider;
  }

  @Override
  public LearnApiUrlBuilder get() {
    // Each get asks for a mapper again, so one builder and another may hold different mappers if
    // the mapper provider is unscoped.
    return newInstance(greenlightApiUrlMapperProvider.get());
  }

  public static LearnApiUrlBuilder_Factory create(
      Provider<GreenlightApiUrlMapper> greenlightApiUrlMapperProvider) {
    return new LearnApiUrlBuilder_Factory(greenlightApiUrlMapperProvider);
  }

  public static LearnApiUrlBuilder newInstance(GreenlightApiUrlMapper greenlightApiUrlMapper) {
    return new LearnApiUrlBuilder(greenlightApiUrlMapper);
  }
}
