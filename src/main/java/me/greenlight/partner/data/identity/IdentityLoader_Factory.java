/*
 * Builds IdentityLoader objects by pulling a user repository, an identity mapper and a logger from
 * three providers and passing them to the IdentityLoader constructor. The static create method
 * only wraps the providers in a factory, so nothing is resolved until get runs. get then resolves
 * all three providers and delegates to newInstance, which other code can also call directly with
 * ready-made dependencies.
 */
package me.greenlight.partner.data.identity;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.greenlight.partner.data.repository.UserRepository;
import me.greenlight.partner.logging.SDKLogger;

public final class IdentityLoader_Factory implements Factory<IdentityLoader> {
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<UserIdentityMapper> userIdentityMapperProvider;

  private final Provider<SDKLogger> sdkLoggerProvider;

  public IdentityLoader_Factory(Provider<UserRepository> userRepositoryProvider,
      Provider<UserIdentityMapper> userIdentityMapperProvider,
      Provider<SDKLogger> sdkLoggerProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.userIdentityMapperProvider = userIdentityMapperProvider;
    this.sdkLoggerProvider = sdkLoggerProvider;
  }

  @Override
  public IdentityLoader get() {
    // The providers are queried in argument order on every call, so each call yields a new
    // IdentityLoader; whether its dependencies are shared depends on how those providers are
    // bound.
    return newInstance(userRepositoryProvider.get(), userIdentityMapperProvider.get(), sdkLoggerProvider.get());
  }

  public static IdentityLoader_Factory create(Provider<UserRepository> userRepositoryProvider,
      Provider<UserIdentityMapper> userIdentityMapperProvider,
      Provider<SDKLogger> sdkLoggerProvider) {
    return new IdentityLoader_Factory(userRepositoryProvider, userIdentityMapperProvider, sdkLoggerProvider);
  }

  public static IdentityLoader newInstance(UserRepository userRepository,
      UserIdentityMapper userIdentityMapper, SDKLogger sdkLogger) {
    return new IdentityLoader(userRepository, userIdentityMapper, sdkLogger);
  }
}
