/*
 * Exposes the PulsateNewRelicDao returned by the module's providePulsateNewRelicDao method as a
 * binding. get resolves the PulsateAppDatabase provider and passes the database, together with the
 * stored module instance, to the static provide method. That method calls the module and rejects a
 * null result.
 */
package com.obvora.internal.features.newrelic.dagger;

import com.obvora.internal.data.room.PulsateAppDatabase;
import com.obvora.internal.features.newrelic.data.room.PulsateNewRelicDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PulsateNewRelicModule_ProvidePulsateNewRelicDaoFactory implements Factory<PulsateNewRelicDao> {
  /**
   * The same module instance is reused for every get call, so any state it holds is shared by all
   * the DAOs it produces.
   */
  private final PulsateNewRelicModule module;

  private final Provider<PulsateAppDatabase> appDatabaseProvider;

  public PulsateNewRelicModule_ProvidePulsateNewRelicDaoFactory(PulsateNewRelicModule module,
      Provider<PulsateAppDatabase> appDatabaseProvider) {
    this.module = module;
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public PulsateNewRelicDao get() {
    return providePulsateNewRelicDao(module, appDatabaseProvider.get());
  }

  public static PulsateNewRelicModule_ProvidePulsateNewRelicDaoFactory create(
      PulsateNewRelicModule module, Provider<PulsateAppDatabase> appDatabaseProvider) {
    return new PulsateNewRelicModule_ProvidePulsateNewRelicDaoFactory(module, appDatabaseProvider);
  }

  public static PulsateNewRelicDao providePulsateNewRelicDao(PulsateNewRelicModule instance,
      PulsateAppDatabase appDatabase) {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null, so a
    // missing DAO fails here rather than at its first use.
    return Preconditions.checkNotNullFromProvides(instance.providePulsateNewRelicDao(appDatabase));
  }
}
