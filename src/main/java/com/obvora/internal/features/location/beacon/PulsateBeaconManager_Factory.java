/*
 * Builds PulsateBeaconManager objects from three providers, one for each constructor argument.
 * create stores the providers without calling any of them. Each get call then pulls one value from
 * every provider, in the constructor's parameter order, and passes them to newInstance, which
 * calls the constructor. Nothing is cached here, so every get call yields a new manager.
 */
package com.obvora.internal.features.location.beacon;

import android.app.Application;

import com.obvora.internal.data.PulsateDataManager;
import com.obvora.internal.features.user.use_case.PulsateUserUseCases;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PulsateBeaconManager_Factory implements Factory<PulsateBeaconManager> {
  /**
   * This provider is read only inside get, so the Application is fetched when each manager is
   * built, not when the factory is created.
   */
  private final Provider<Application> mApplicationProvider;

  private final Provider<PulsateDataManager> mPulsateDataManagerProvider;

  private final Provider<PulsateUserUseCases> mPulsateUserUseCasesProvider;

  public PulsateBeaconManager_Factory(Provider<Application> mApplicationProvider,
      Provider<PulsateDataManager> mPulsateDataManagerProvider,
      Provider<PulsateUserUseCases> mPulsateUserUseCasesProvider) {
    this.mApplicationProvider = mApplicationProvider;
    this.mPulsateDataManagerProvider = mPulsateDataManagerProvider;
    this.mPulsateUserUseCasesProvider = mPulsateUserUseCasesProvider;
  }

  @Override
  public PulsateBeaconManager get() {
    return newInstance(mApplicationProvider.get(), mPulsateDataManagerProvider.get(), mPulsateUserUseCasesProvider.get());
  }

  public static PulsateBeaconManager_Factory create(
      Provider<Application> mApplicationProvider,
      Provider<PulsateDataManager> mPulsateDataManagerProvider,
      Provider<PulsateUserUseCases> mPulsateUserUseCasesProvider) {
    return new PulsateBeaconManager_Factory(mApplicationProvider, mPulsateDataManagerProvider, mPulsateUserUseCasesProvider);
  }

  /**
   * Callers that already hold all three dependencies can build a manager here without going
   * through the providers.
   */
  public static PulsateBeaconManager newInstance(Application mApplication,
      PulsateDataManager mPulsateDataManager, PulsateUserUseCases mPulsateUserUseCases) {
    return new PulsateBeaconManager(mApplication, mPulsateDataManager, mPulsateUserUseCases);
  }
}
