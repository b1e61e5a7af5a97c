/*
 * Exposes LearnModule.provideIdentityProvider() as a Factory<IdentityProvider>. create() builds a
 * new factory around the given module, get() calls the module method every time without caching,
 * and a null return throws a NullPointerException from checkNotNullFromProvides.
 */
package me.greenlight.learn.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import me.greenlight.platform.foundation.identity.IdentityProvider;

public final class LearnModule_ProvideIdentityProviderFactory implements Factory<IdentityProvider> {
  private final LearnModule module;

  public LearnModule_ProvideIdentityProviderFactory(LearnModule module) {
    this.module = module;
  }

  @Override
  public IdentityProvider get() {
    return provideIdentityProvider(module);
  }

  public static LearnModule_ProvideIdentityProviderFactory create(LearnModule module) {
    return new LearnModule_ProvideIdentityProviderFactory(module);
  }

  public static IdentityProvider provideIdentityProvider(LearnModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideIdentityProvider());
  }
}
