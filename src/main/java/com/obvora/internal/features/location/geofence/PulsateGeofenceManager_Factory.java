/*
 * Supplies PulsateGeofenceManager instances from an Application provider and a PulsateDataManager
 * provider. create only records the two providers. get asks each provider for a value and passes
 * both through newInstance to the constructor, which gives a new manager on every call.
 */
package com.obvora.internal.features.location.geofence;

import android.app.Application;

import com.obvora.internal.data.PulsateDataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PulsateGeofenceManager_Factory implements Factory<PulsateGeofenceManager> {
  private final Provider<Application> mApplicationProvider;

  private final Provider<PulsateDataManager> mPulsateDataManagerProvider;

  public PulsateGeofenceManager_Factory(Provider<Application> mApplicationProvider,
      Provider<PulsateDataManager> mPulsateDataManagerProvider) {
    this.mApplicationProvider = mApplicationProvider;
    this.mPulsateDataManagerProvider = mPulsateDataManagerProvider;
  }

  @Override
  public PulsateGeofenceManager get() {
    // Both providers are queried on every call. A scoped provider hands back its shared object,
    // while an unscoped one builds a fresh dependency for this manager.
    return newInstance(mApplicationProvider.get(), mPulsateDataManagerProvider.get());
  }

  public static PulsateGeofenceManager_Factory create(
      Provider<Application> mApplicationProvider,
      Provider<PulsateDataManager> mPulsateDataManagerProvider) {
    return new PulsateGeofenceManager_Factory(mApplicationProvider, mPulsateDataManagerProvider);
  }

  public static PulsateGeofenceManager newInstance(Application mApplication,
      PulsateDataManager mPulsateDataManager) {
    return new PulsateGeofenceManager(mApplication, mPulsateDataManager);
  }
}
