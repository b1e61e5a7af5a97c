/*
 * Builds PulsateNewRelicManager from a PulsateDataManager provider and a PulsateNewRelicUseCases
 * provider. create keeps both providers without reading them. Each get call resolves the data
 * manager first and the use cases second, then passes the results to newInstance, which invokes
 * the constructor and returns a new manager each time.
 */
package com.obvora.internal.features.newrelic;

import com.obvora.internal.data.PulsateDataManager;
import com.obvora.internal.features.newrelic.domain.use_case.PulsateNewRelicUseCases;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PulsateNewRelicManager_Factory implements Factory<PulsateNewRelicManager> {
  private final Provider<PulsateDataManager> mPulsateDataManagerProvider;

  private final Provider<PulsateNewRelicUseCases> mUseCasesProvider;

  public PulsateNewRelicManager_Factory(
      Provider<PulsateDataManager> mPulsateDataManagerProvider,
      Provider<PulsateNewRelicUseCases> mUseCasesProvider) {
    this.mPulsateDataManagerProvider = mPulsateDataManagerProvider;
    this.mUseCasesProvider = mUseCasesProvider;
  }

  @Override
  public PulsateNewRelicManager get() {
    return newInstance(mPulsateDataManagerProvider.get(), mUseCasesProvider.get());
  }

  public static PulsateNewRelicManager_Factory create(
      Provider<PulsateDataManager> mPulsateDataManagerProvider,
      Provider<PulsateNewRelicUseCases> mUseCasesProvider) {
    return new PulsateNewRelicManager_Factory(mPulsateDataManagerProvider, mUseCasesProvider);
  }

  /**
   * Direct construction path for callers that already have both dependencies. This method itself
   * adds no null checks on them.
   */
  public static PulsateNewRelicManager newInstance(PulsateDataManager mPulsateDataManager,
      PulsateNewRelicUseCases mUseCases) {
    return new PulsateNewRelicManager(mPulsateDataManager, mUseCases);
  }
}
