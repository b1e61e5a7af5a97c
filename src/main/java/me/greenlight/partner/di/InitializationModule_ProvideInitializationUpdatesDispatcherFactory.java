/*
 * Exposes the initialization module's status-update dispatcher to Dagger. get() passes the held
 * module to the static provider method, which calls the module and rejects null. The factory
 * stores no dispatcher, so any sharing of one instance depends on the module or on scoping outside
 * this class.
 */
package me.greenlight.partner.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import me.greenlight.partner.startup.status.InitializationStatusUpdatesDispatcher;

public final class InitializationModule_ProvideInitializationUpdatesDispatcherFactory implements Factory<InitializationStatusUpdatesDispatcher> {
  private final InitializationModule module;

  public InitializationModule_ProvideInitializationUpdatesDispatcherFactory(
      InitializationModule module) {
    this.module = module;
  }

  @Override
  public InitializationStatusUpdatesDispatcher get() {
    // Every get() call goes back to the module rather than returning a stored dispatcher.
    return provideInitializationUpdatesDispatcher(module);
  }

  public static InitializationModule_ProvideInitializationUpdatesDispatcherFactory create(
      InitializationModule module) {
    return new InitializationModule_ProvideInitializationUpdatesDispatcherFactory(module);
  }

  public static InitializationStatusUpdatesDispatcher provideInitializationUpdatesDispatcher(
      InitializationModule instance) {
    // If the module returns null, checkNotNullFromProvides throws NullPointerException before the
    // dispatcher reaches any consumer.
    return Preconditions.checkNotNullFromProvides(instance.provideInitializationUpdatesDispatcher());
  }
}
