/*
 * Supplies an AccessTokenApi to the object graph: get() asks the stored provider for a
 * GreenlightApiUrlMapper and passes it, with the module, to the static provideAccessTokenApi,
 * which calls the module's method of the same name. Nothing is cached here, so each get() makes a
 * new call into the module.
 */
package me.greenlight.partner.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.greenlight.partner.data.api.GreenlightApiUrlMapper;
import me.greenlight.platform.authentication.v2.AccessTokenApi;

public final class ApiModule_ProvideAccessTokenApiFactory implements Factory<AccessTokenApi> {
  private final ApiModule module;

  private final Provider<GreenlightApiUrlMapper> techApiUrlMapperProvider;

  public ApiModule_ProvideAccessTokenApiFactory(ApiModule module,
      Provider<GreenlightApiUrlMapper> techApiUrlMapperProvider) {
    this.module = module;
    this.techApiUrlMapperProvider = techApiUrlMapperProvider;
  }

  @Override
  public AccessTokenApi get() {
    // The mapper is resolved only when an AccessTokenApi is requested, not when the factory is
    // built.
    return provideAccessTokenApi(module, techApiUrlMapperProvider.get());
  }

  public static ApiModule_ProvideAccessTokenApiFactory create(ApiModule module,
      Provider<GreenlightApiUrlMapper> techApiUrlMapperProvider) {
    return new ApiModule_ProvideAccessTokenApiFactory(module, techApiUrlMapperProvider);
  }

  public static AccessTokenApi provideAccessTokenApi(ApiModule instance,
      GreenlightApiUrlMapper techApiUrlMapper) {
    // If the module method returns null, this throws a NullPointerException instead of letting
    // null be injected.
    return Preconditions.checkNotNullFromProvides(instance.provideAccessTokenApi(techApiUrlMapper));
  }
}
