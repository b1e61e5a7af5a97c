/*
 * Supplies a PulsateUserDao by pulling the PulsateAppDatabase from its provider and handing it to
 * the module's providePulsateUserDao method.
 */
package com.obvora.internal.dagger.module;

import com.obvora.internal.data.room.PulsateAppDatabase;
import com.obvora.internal.data.room.user.PulsateUserDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PulsateDataManagerModule_ProvidePulsateUserDaoFactory implements Factory<PulsateUserDao> {
    private final PulsateDataManagerModule module;

    private final Provider<PulsateAppDatabase> appDatabaseProvider;

    public PulsateDataManagerModule_ProvidePulsateUserDaoFactory(PulsateDataManagerModule module, Provider<PulsateAppDatabase> appDatabaseProvider) {
        this.module = module;
        this.appDatabaseProvider = appDatabaseProvider;
    }

    @Override
    public PulsateUserDao get() {
        // The database provider is queried on each call, and the module method runs every time
        // because this class keeps no DAO.
        return providePulsateUserDao(module, appDatabaseProvider.get());
    }

    public static PulsateDataManagerModule_ProvidePulsateUserDaoFactory create(PulsateDataManagerModule module, Provider<PulsateAppDatabase> appDatabaseProvider) {
        return new PulsateDataManagerModule_ProvidePulsateUserDaoFactory(module, appDatabaseProvider);
    }

    public static PulsateUserDao providePulsateUserDao(PulsateDataManagerModule instance, PulsateAppDatabase appDatabase) {
        // checkNotNullFromProvides throws a NullPointerException when the module returns null, so
        // a null DAO is never passed on.
        return Preconditions.checkNotNullFromProvides(instance.providePulsateUserDao(appDatabase));
    }
}
