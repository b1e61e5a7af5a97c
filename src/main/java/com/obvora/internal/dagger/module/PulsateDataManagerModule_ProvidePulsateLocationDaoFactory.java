/*
 * Supplies a PulsateLocationDao: the PulsateAppDatabase is pulled from its provider and given to
 * the module's providePulsateLocationDao method, whose result must not be null.
 */
package com.obvora.internal.dagger.module;

import com.obvora.internal.data.room.PulsateAppDatabase;
import com.obvora.internal.data.room.location.PulsateLocationDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PulsateDataManagerModule_ProvidePulsateLocationDaoFactory implements Factory<PulsateLocationDao> {
    private final PulsateDataManagerModule module;

    private final Provider<PulsateAppDatabase> appDatabaseProvider;

    public PulsateDataManagerModule_ProvidePulsateLocationDaoFactory(PulsateDataManagerModule module, Provider<PulsateAppDatabase> appDatabaseProvider) {
        this.module = module;
        this.appDatabaseProvider = appDatabaseProvider;
    }

    @Override
    public PulsateLocationDao get() {
        // The database is fetched at call time, so a failure inside the database provider surfaces
        // from this get() rather than when the factory is created.
        return providePulsateLocationDao(module, appDatabaseProvider.get());
    }

    public static PulsateDataManagerModule_ProvidePulsateLocationDaoFactory create(PulsateDataManagerModule module, Provider<PulsateAppDatabase> appDatabaseProvider) {
        return new PulsateDataManagerModule_ProvidePulsateLocationDaoFactory(module, appDatabaseProvider);
    }

    public static PulsateLocationDao providePulsateLocationDao(PulsateDataManagerModule instance, PulsateAppDatabase appDatabase) {
        // checkNotNullFromProvides throws a NullPointerException when the module returns null, so
        // callers can rely on a non-null DAO.
        return Preconditions.checkNotNullFromProvides(instance.providePulsateLocationDao(appDatabase));
    }
}
