/*
 * Binds PulsateNewRelicUseCases by calling the module's providePulsateNewRelicUseCases with a repo
 * from the graph. create captures the module and the repo provider. Each get call resolves one
 * repo and forwards it, with the module, to the static provide method, which calls the module and
 * throws if the result is null.
 */
package com.obvora.internal.features.newrelic.dagger;

import com.obvora.internal.features.newrelic.data.PulsateNewRelicRepo;
import com.obvora.internal.features.newrelic.domain.use_case.PulsateNewRelicUseCases;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PulsateNewRelicModule_ProvidePulsateNewRelicUseCasesFactory implements Factory<PulsateNewRelicUseCases> {
  private final PulsateNewRelicModule module;

  private final Provider<PulsateNewRelicRepo> repoProvider;

  public PulsateNewRelicModule_ProvidePulsateNewRelicUseCasesFactory(
      PulsateNewRelicModule module, Provider<PulsateNewRelicRepo> repoProvider) {
    this.module = module;
    this.repoProvider = repoProvider;
  }

  @Override
  public PulsateNewRelicUseCases get() {
    // The repo provider is consulted on every call, so repeated get calls may each receive a new
    // repo unless that binding is scoped.
    return providePulsateNewRelicUseCases(module, repoProvider.get());
  }

  public static PulsateNewRelicModule_ProvidePulsateNewRelicUseCasesFactory create(
      PulsateNewRelicModule module, Provider<PulsateNewRelicRepo> repoProvider) {
    return new PulsateNewRelicModule_ProvidePulsateNewRelicUseCasesFactory(module, repoProvider);
  }

  public static PulsateNewRelicUseCases providePulsateNewRelicUseCases(PulsateNewRelicModule instance,
      PulsateNewRelicRepo repo) {
    // Throws NullPointerException when the module returns null, which keeps a null value out of
    // the graph.
    return Preconditions.checkNotNullFromProvides(instance.providePulsateNewRelicUseCases(repo));
  }
}
