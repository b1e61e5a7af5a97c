/*
 * Supplies a PulsateJobLogsDao by reading the PulsateAppDatabase from its provider and handing it
 * to the module's providePulsateJobLogsDao method.
 */
package com.obvora.internal.dagger.module;

import com.obvora.internal.data.room.PulsateAppDatabase;
import com.obvora.internal.data.room.logs.PulsateJobLogsDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PulsateDataManagerModule_ProvidePulsateJobLogsDaoFactory implements Factory<PulsateJobLogsDao> {
    private final PulsateDataManagerModule module;

    private final Provider<PulsateAppDatabase> appDatabaseProvider;

    public PulsateDataManagerModule_ProvidePulsateJobLogsDaoFactory(PulsateDataManagerModule module, Provider<PulsateAppDatabase> appDatabaseProvider) {
        this.module = module;
        this.appDatabaseProvider = appDatabaseProvider;
    }

    @Override
    public PulsateJobLogsDao get() {
        // Each call fetches the database again and re-invokes the module method; this class stores
        // no DAO between calls.
        return providePulsateJobLogsDao(module, appDatabaseProvider.get());
    }

    public static PulsateDataManagerModule_ProvidePulsateJobLogsDaoFactory create(PulsateDataManagerModule module, Provider<PulsateAppDatabase> appDatabaseProvider) {
        return new PulsateDataManagerModule_ProvidePulsateJobLogsDaoFactory(module, appDatabaseProvider);
    }

    public static PulsateJobLogsDao providePulsateJobLogsDao(PulsateDataManagerModule instance, PulsateAppDatabase appDatabase) {
        // The module result goes through checkNotNullFromProvides, which throws a
        // NullPointerException instead of letting null through.
        return Preconditions.checkNotNullFromProvides(instance.providePulsateJobLogsDao(appDatabase));
    }
}
