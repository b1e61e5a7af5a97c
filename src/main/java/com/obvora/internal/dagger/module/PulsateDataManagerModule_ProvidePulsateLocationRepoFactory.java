/*
 * Supplies a PulsateLocationRepo by taking a PulsateLocationDao from its provider and passing it
 * to the module's providePulsateLocationRepo method.
 */
package com.obvora.internal.dagger.module;

import com.obvora.internal.data.room.location.PulsateLocationDao;
import com.obvora.internal.data.room.location.PulsateLocationRepo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PulsateDataManagerModule_ProvidePulsateLocationRepoFactory implements Factory<PulsateLocationRepo> {
    private final PulsateDataManagerModule module;

    /**
     * Held as a provider rather than a DAO so the DAO is only obtained when a repo is actually
     * requested.
     */
    private final Provider<PulsateLocationDao> locationDaoProvider;

    public PulsateDataManagerModule_ProvidePulsateLocationRepoFactory(PulsateDataManagerModule module, Provider<PulsateLocationDao> locationDaoProvider) {
        this.module = module;
        this.locationDaoProvider = locationDaoProvider;
    }

    @Override
    public PulsateLocationRepo get() {
        // No repo is cached here; every call asks the DAO provider and the module again.
        return providePulsateLocationRepo(module, locationDaoProvider.get());
    }

    public static PulsateDataManagerModule_ProvidePulsateLocationRepoFactory create(PulsateDataManagerModule module, Provider<PulsateLocationDao> locationDaoProvider) {
        return new PulsateDataManagerModule_ProvidePulsateLocationRepoFactory(module, locationDaoProvider);
    }

    public static PulsateLocationRepo providePulsateLocationRepo(PulsateDataManagerModule instance, PulsateLocationDao locationDao) {
        // A null from the module is rejected with a NullPointerException, so this method only ever
        // returns a non-null repo.
        return Preconditions.checkNotNullFromProvides(instance.providePulsateLocationRepo(locationDao));
    }
}
