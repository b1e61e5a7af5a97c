/*
 * Exposes LearnModule.provideApplicationContext() as a Factory<Context>. Each get() calls the
 * module again and throws a NullPointerException on null. The component caches the result and
 * passes it to both SharedPreferences providers.
 */
package me.greenlight.learn.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LearnModule_ProvideApplicationContextFactory implements Factory<Context> {
  private final LearnModule module;

  public LearnModule_ProvideApplicationContextFactory(LearnModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return provideApplicationContext(module);
  }

  public static LearnModule_ProvideApplicationContextFactory create(LearnModule module) {
    return new LearnModule_ProvideApplicationContextFactory(module);
  }

  public static Context provideApplicationContext(LearnModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideApplicationContext());
  }
}
