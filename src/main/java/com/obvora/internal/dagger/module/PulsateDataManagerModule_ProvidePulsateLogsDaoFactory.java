/*
 * Supplies a PulsateLogsDao by reading the PulsateAppDatabase from its provider and passing it to
 * the module's providePulsateLogsDao method, null-checking the result.
 */
package com.obvora.internal.dagger.module;

import com.obvora.internal.data.room.PulsateAppDatabase;
import com.obvora.internal.data.room.logs.PulsateLogsDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PulsateDataManagerModule_ProvidePulsateLogsDaoFactory implements Factory<PulsateLogsDao> {
    private final PulsateDataManagerModule module;

    private final Provider<PulsateAppDatabase> appDatabaseProvider;

    public PulsateDataManagerModule_ProvidePulsateLogsDaoFactory(PulsateDataManagerModule module, Provider<PulsateAppDatabase> appDatabaseProvider) {
        this.module = module;
        this.appDatabaseProvider = appDatabaseProvider;
    }

    @Override
    public PulsateLogsDao get() {
        // The database is requested anew on each call and nothing is retained, so each get()
        // invokes the module again.
        return providePulsateLogsDao(module, appDatabaseProvider.get());
    }

    public static PulsateDataManagerModule_ProvidePulsateLogsDaoFactory create(PulsateDataManagerModule module, Provider<PulsateAppDatabase> appDatabaseProvider) {
        return new PulsateDataManagerModule_ProvidePulsateLogsDaoFactory(module, appDatabaseProvider);
    }

    public static PulsateLogsDao providePulsateLogsDao(PulsateDataManagerModule instance, PulsateAppDatabase appDatabase) {
        // Static, usable without a factory instance; checkNotNullFromProvides throws a
        // NullPointerException if the module hands back null.
        return Preconditions.checkNotNullFromProvides(instance.providePulsateLogsDao(appDatabase));
    }
}
