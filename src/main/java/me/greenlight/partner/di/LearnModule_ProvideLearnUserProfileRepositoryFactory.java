/*
 * Supplies the learn module's user-profile repository to Dagger: get() hands the stored module to
 * the static provider method, which calls the module and refuses a null result.
 */
package me.greenlight.partner.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import me.greenlight.learn.data.repository.LearnUserProfileRepository;

public final class LearnModule_ProvideLearnUserProfileRepositoryFactory implements Factory<LearnUserProfileRepository> {
  private final LearnModule module;

  public LearnModule_ProvideLearnUserProfileRepositoryFactory(LearnModule module) {
    this.module = module;
  }

  @Override
  public LearnUserProfileRepository get() {
    // This class keeps no instance, so repeated get() calls ask the module each time.
    return provideLearnUserProfileRepository(module);
  }

  public static LearnModule_ProvideLearnUserProfileRepositoryFactory create(LearnModule module) {
    return new LearnModule_ProvideLearnUserProfileRepositoryFactory(module);
  }

  public static LearnUserProfileRepository provideLearnUserProfileRepository(LearnModule instance) {
    // A null repository from the module throws NullPointerException here, at the point of
    // injection.
    return Preconditions.checkNotNullFromProvides(instance.provideLearnUserProfileRepository());
  }
}
