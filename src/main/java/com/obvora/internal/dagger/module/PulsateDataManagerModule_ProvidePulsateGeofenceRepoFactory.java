/*
 * Supplies a PulsateGeofenceRepo to Dagger by taking a PulsateGeofenceDao from its provider and
 * passing it to the module's providePulsateGeofenceRepo method.
 */
package com.obvora.internal.dagger.module;

import com.obvora.internal.data.room.geofence.PulsateGeofenceDao;
import com.obvora.internal.data.room.geofence.PulsateGeofenceRepo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PulsateDataManagerModule_ProvidePulsateGeofenceRepoFactory implements Factory<PulsateGeofenceRepo> {
    private final PulsateDataManagerModule module;

    private final Provider<PulsateGeofenceDao> geofenceDaoProvider;

    public PulsateDataManagerModule_ProvidePulsateGeofenceRepoFactory(PulsateDataManagerModule module, Provider<PulsateGeofenceDao> geofenceDaoProvider) {
        this.module = module;
        this.geofenceDaoProvider = geofenceDaoProvider;
    }

    @Override
    public PulsateGeofenceRepo get() {
        // The DAO is asked for on every call and this class keeps no repo between calls, so each
        // get() runs the module method again.
        return providePulsateGeofenceRepo(module, geofenceDaoProvider.get());
    }

    public static PulsateDataManagerModule_ProvidePulsateGeofenceRepoFactory create(PulsateDataManagerModule module, Provider<PulsateGeofenceDao> geofenceDaoProvider) {
        return new PulsateDataManagerModule_ProvidePulsateGeofenceRepoFactory(module, geofenceDaoProvider);
    }

    public static PulsateGeofenceRepo providePulsateGeofenceRepo(PulsateDataManagerModule instance, PulsateGeofenceDao geofenceDao) {
        // checkNotNullFromProvides throws a NullPointerException if the module returns null, so a
        // caller never receives a null repo from this path.
        return Preconditions.checkNotNullFromProvides(instance.providePulsateGeofenceRepo(geofenceDao));
    }
}
