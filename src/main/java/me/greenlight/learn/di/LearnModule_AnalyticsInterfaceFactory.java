/*
 * Adapts LearnModule.analyticsInterface() to a Dagger Factory. Each factory holds one module, and
 * every get() calls the module again without caching, so the component wraps it in DoubleCheck to
 * share one Analytics. A null result throws a NullPointerException.
 */
package me.greenlight.learn.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import me.greenlight.platform.foundation.Analytics;

public final class LearnModule_AnalyticsInterfaceFactory implements Factory<Analytics> {
  private final LearnModule module;

  public LearnModule_AnalyticsInterfaceFactory(LearnModule module) {
    this.module = module;
  }

  @Override
  public Analytics get() {
    return analyticsInterface(module);
  }

  public static LearnModule_AnalyticsInterfaceFactory create(LearnModule module) {
    return new LearnModule_AnalyticsInterfaceFactory(module);
  }

  public static Analytics analyticsInterface(LearnModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.analyticsInterface());
  }
}
