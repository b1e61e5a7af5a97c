/*
 * Assembles a PulsateLogsRepo from five DAOs, covering general, geofence, beacon, job and New
 * Relic logs, each obtained from its own provider and passed together to the module's
 * providePulsateLogsRepo method. Construction only stores the six inputs; no DAO is fetched until
 * get() is called. The result is null-checked before it is returned.
 */
package com.obvora.internal.dagger.module;

import com.obvora.internal.data.room.logs.PulsateBeaconLogsDao;
import com.obvora.internal.data.room.logs.PulsateGeofenceLogsDao;
import com.obvora.internal.data.room.logs.PulsateJobLogsDao;
import com.obvora.internal.data.room.logs.PulsateLogsDao;
import com.obvora.internal.data.room.logs.PulsateLogsRepo;
import com.obvora.internal.features.newrelic.data.room.PulsateNewRelicDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PulsateDataManagerModule_ProvidePulsateLogsRepoFactory implements Factory<PulsateLogsRepo> {
    private final PulsateDataManagerModule module;

    private final Provider<PulsateLogsDao> logsDaoProvider;

    private final Provider<PulsateGeofenceLogsDao> geofenceLogsDaoProvider;

    private final Provider<PulsateBeaconLogsDao> beaconLogsDaoProvider;

    private final Provider<PulsateJobLogsDao> jobLogsDaoProvider;

    private final Provider<PulsateNewRelicDao> newRelicDaoProvider;

    /**
     * Arguments are stored as given; the five providers are kept in the same order the module
     * method expects its DAOs.
     */
    public PulsateDataManagerModule_ProvidePulsateLogsRepoFactory(PulsateDataManagerModule module, Provider<PulsateLogsDao> logsDaoProvider, Provider<PulsateGeofenceLogsDao> geofenceLogsDaoProvider, Provider<PulsateBeaconLogsDao> beaconLogsDaoProvider, Provider<PulsateJobLogsDao> jobLogsDaoProvider, Provider<PulsateNewRelicDao> newRelicDaoProvider) {
        this.module = module;
        this.logsDaoProvider = logsDaoProvider;
        this.geofenceLogsDaoProvider = geofenceLogsDaoProvider;
        this.beaconLogsDaoProvider = beaconLogsDaoProvider;
        this.jobLogsDaoProvider = jobLogsDaoProvider;
        this.newRelicDaoProvider = newRelicDaoProvider;
    }

    @Override
    public PulsateLogsRepo get() {
        // Java evaluates arguments left to right, so the providers are queried in order from
        // logsDao through newRelicDao; if one throws, the later providers are never queried and
        // the module is not called.
        return providePulsateLogsRepo(module, logsDaoProvider.get(), geofenceLogsDaoProvider.get(), beaconLogsDaoProvider.get(), jobLogsDaoProvider.get(), newRelicDaoProvider.get());
    }

    /**
     * Takes the same arguments in the same order as the constructor and returns an equivalent
     * factory.
     */
    public static PulsateDataManagerModule_ProvidePulsateLogsRepoFactory create(PulsateDataManagerModule module, Provider<PulsateLogsDao> logsDaoProvider, Provider<PulsateGeofenceLogsDao> geofenceLogsDaoProvider, Provider<PulsateBeaconLogsDao> beaconLogsDaoProvider, Provider<PulsateJobLogsDao> jobLogsDaoProvider, Provider<PulsateNewRelicDao> newRelicDaoProvider) {
        return new PulsateDataManagerModule_ProvidePulsateLogsRepoFactory(module, logsDaoProvider, geofenceLogsDaoProvider, beaconLogsDaoProvider, jobLogsDaoProvider, newRelicDaoProvider);
    }

    public static PulsateLogsRepo providePulsateLogsRepo(PulsateDataManagerModule instance, PulsateLogsDao logsDao, PulsateGeofenceLogsDao geofenceLogsDao, PulsateBeaconLogsDao beaconLogsDao, PulsateJobLogsDao jobLogsDao, PulsateNewRelicDao newRelicDao) {
        // All five DAOs must already be resolved when this is called; a null repo from the module
        // raises a NullPointerException here.
        return Preconditions.checkNotNullFromProvides(instance.providePulsateLogsRepo(logsDao, geofenceLogsDao, beaconLogsDao, jobLogsDao, newRelicDao));
    }
}
