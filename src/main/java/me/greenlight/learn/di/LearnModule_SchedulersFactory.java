/*
 * Supplies a SchedulersProvider to the dependency graph by handing each get() call to schedulers()
 * on the LearnModule instance it holds, and rejects a null result.
 */
package me.greenlight.learn.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import me.greenlight.platform.arch.SchedulersProvider;

public final class LearnModule_SchedulersFactory implements Factory<SchedulersProvider> {
  private final LearnModule module;

  public LearnModule_SchedulersFactory(LearnModule module) {
    this.module = module;
  }

  @Override
  public SchedulersProvider get() {
    return schedulers(module);
  }

  public static LearnModule_SchedulersFactory create(LearnModule module) {
    return new LearnModule_SchedulersFactory(module);
  }

  public static SchedulersProvider schedulers(LearnModule instance) {
    // checkNotNullFromProvides throws if the module method returns null, so a null scheduler
    // source never reaches a consumer.
    return Preconditions.checkNotNullFromProvides(instance.schedulers());
  }
}
