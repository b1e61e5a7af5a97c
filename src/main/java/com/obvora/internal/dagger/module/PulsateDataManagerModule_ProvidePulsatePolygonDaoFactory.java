/*
 * Supplies a PulsatePolygonDao by taking the PulsateAppDatabase from its provider and passing it
 * to the module's providePulsatePolygonDao method.
 */
package com.obvora.internal.dagger.module;

import com.obvora.internal.data.room.PulsateAppDatabase;
import com.obvora.internal.data.room.polygon.PulsatePolygonDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PulsateDataManagerModule_ProvidePulsatePolygonDaoFactory implements Factory<PulsatePolygonDao> {
    private final PulsateDataManagerModule module;

    private final Provider<PulsateAppDatabase> appDatabaseProvider;

    public PulsateDataManagerModule_ProvidePulsatePolygonDaoFactory(PulsateDataManagerModule module, Provider<PulsateAppDatabase> appDatabaseProvider) {
        this.module = module;
        this.appDatabaseProvider = appDatabaseProvider;
    }

    @Override
    public PulsatePolygonDao get() {
        // The database provider is asked on every call, so this factory holds no DAO of its own
        // and each get() reaches the module.
        return providePulsatePolygonDao(module, appDatabaseProvider.get());
    }

    public static PulsateDataManagerModule_ProvidePulsatePolygonDaoFactory create(PulsateDataManagerModule module, Provider<PulsateAppDatabase> appDatabaseProvider) {
        return new PulsateDataManagerModule_ProvidePulsatePolygonDaoFactory(module, appDatabaseProvider);
    }

    public static PulsatePolygonDao providePulsatePolygonDao(PulsateDataManagerModule instance, PulsateAppDatabase appDatabase) {
        // checkNotNullFromProvides throws a NullPointerException if the module returns null, so a
        // null DAO never leaves this method.
        return Preconditions.checkNotNullFromProvides(instance.providePulsatePolygonDao(appDatabase));
    }
}
