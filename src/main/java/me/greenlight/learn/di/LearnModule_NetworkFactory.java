/*
 * Exposes LearnModule.network() as a Factory for the Networking service. get() calls the module
 * each time and rejects null, so a single shared instance comes from the DoubleCheck wrapper the
 * component puts around it.
 */
package me.greenlight.learn.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import me.greenlight.platform.foundation.Networking;

public final class LearnModule_NetworkFactory implements Factory<Networking> {
  private final LearnModule module;

  public LearnModule_NetworkFactory(LearnModule module) {
    this.module = module;
  }

  @Override
  public Networking get() {
    return network(module);
  }

  public static LearnModule_NetworkFactory create(LearnModule module) {
    return new LearnModule_NetworkFactory(module);
  }

  public static Networking network(LearnModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.network());
  }
}
