/*
 * Supplies a PulsateInboxDao by reading the PulsateAppDatabase from its provider and passing it to
 * the module's providePulsateInboxDao method, with the result null-checked.
 */
package com.obvora.internal.dagger.module;

import com.obvora.internal.data.room.PulsateAppDatabase;
import com.obvora.internal.data.room.inbox.PulsateInboxDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PulsateDataManagerModule_ProvidePulsateInboxDaoFactory implements Factory<PulsateInboxDao> {
    private final PulsateDataManagerModule module;

    private final Provider<PulsateAppDatabase> appDatabaseProvider;

    public PulsateDataManagerModule_ProvidePulsateInboxDaoFactory(PulsateDataManagerModule module, Provider<PulsateAppDatabase> appDatabaseProvider) {
        this.module = module;
        this.appDatabaseProvider = appDatabaseProvider;
    }

    @Override
    public PulsateInboxDao get() {
        // The database provider is queried on each call, and nothing is stored here, so repeated
        // get() calls reach the module every time.
        return providePulsateInboxDao(module, appDatabaseProvider.get());
    }

    public static PulsateDataManagerModule_ProvidePulsateInboxDaoFactory create(PulsateDataManagerModule module, Provider<PulsateAppDatabase> appDatabaseProvider) {
        return new PulsateDataManagerModule_ProvidePulsateInboxDaoFactory(module, appDatabaseProvider);
    }

    /**
     * Static, so code that already holds a module and a database can get the DAO without building
     * a factory; a null result raises a NullPointerException.
     */
    public static PulsateInboxDao providePulsateInboxDao(PulsateDataManagerModule instance, PulsateAppDatabase appDatabase) {
        return Preconditions.checkNotNullFromProvides(instance.providePulsateInboxDao(appDatabase));
    }
}
