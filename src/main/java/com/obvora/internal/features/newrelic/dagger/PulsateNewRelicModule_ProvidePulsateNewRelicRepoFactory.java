/*
 * Turns the module's providePulsateNewRelicRepo method into a PulsateNewRelicRepo binding that
 * depends on an API value and a DAO value. create stores the module and the two providers. get
 * pulls the API first and the DAO second, then calls the static provide method, which invokes the
 * module and null-checks what it returns. Every get call runs the module method again.
 */
package com.obvora.internal.features.newrelic.dagger;

import com.obvora.internal.features.newrelic.data.PulsateNewRelicRepo;
import com.obvora.internal.features.newrelic.data.network.PulsateNewRelicAPI;
import com.obvora.internal.features.newrelic.data.room.PulsateNewRelicDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PulsateNewRelicModule_ProvidePulsateNewRelicRepoFactory implements Factory<PulsateNewRelicRepo> {
  private final PulsateNewRelicModule module;

  private final Provider<PulsateNewRelicAPI> newRelicAPIProvider;

  private final Provider<PulsateNewRelicDao> newRelicDaoProvider;

  public PulsateNewRelicModule_ProvidePulsateNewRelicRepoFactory(PulsateNewRelicModule module,
      Provider<PulsateNewRelicAPI> newRelicAPIProvider,
      Provider<PulsateNewRelicDao> newRelicDaoProvider) {
    this.module = module;
    this.newRelicAPIProvider = newRelicAPIProvider;
    this.newRelicDaoProvider = newRelicDaoProvider;
  }

  @Override
  public PulsateNewRelicRepo get() {
    // Arguments are resolved in the same order as the module method's parameters: the API first,
    // then the DAO.
    return providePulsateNewRelicRepo(module, newRelicAPIProvider.get(), newRelicDaoProvider.get());
  }

  public static PulsateNewRelicModule_ProvidePulsateNewRelicRepoFactory create(
      PulsateNewRelicModule module, Provider<PulsateNewRelicAPI> newRelicAPIProvider,
      Provider<PulsateNewRelicDao> newRelicDaoProvider) {
    return new PulsateNewRelicModule_ProvidePulsateNewRelicRepoFactory(module, newRelicAPIProvider, newRelicDaoProvider);
  }

  public static PulsateNewRelicRepo providePulsateNewRelicRepo(PulsateNewRelicModule instance,
      PulsateNewRelicAPI newRelicAPI, PulsateNewRelicDao newRelicDao) {
    // A null repo from the module raises NullPointerException here instead of being injected.
    return Preconditions.checkNotNullFromProvides(instance.providePulsateNewRelicRepo(newRelicAPI, newRelicDao));
  }
}
