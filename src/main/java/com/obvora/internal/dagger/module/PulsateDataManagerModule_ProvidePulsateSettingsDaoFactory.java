/*
 * Supplies a PulsateSettingsDao by reading the PulsateAppDatabase from its provider and passing it
 * to the module's providePulsateSettingsDao method.
 */
package com.obvora.internal.dagger.module;

import com.obvora.internal.data.room.PulsateAppDatabase;
import com.obvora.internal.data.room.settings.PulsateSettingsDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PulsateDataManagerModule_ProvidePulsateSettingsDaoFactory implements Factory<PulsateSettingsDao> {
    private final PulsateDataManagerModule module;

    private final Provider<PulsateAppDatabase> appDatabaseProvider;

    public PulsateDataManagerModule_ProvidePulsateSettingsDaoFactory(PulsateDataManagerModule module, Provider<PulsateAppDatabase> appDatabaseProvider) {
        this.module = module;
        this.appDatabaseProvider = appDatabaseProvider;
    }

    @Override
    public PulsateSettingsDao get() {
        // The database is fetched at call time, so any error from the database provider appears
        // here rather than at factory creation.
        return providePulsateSettingsDao(module, appDatabaseProvider.get());
    }

    public static PulsateDataManagerModule_ProvidePulsateSettingsDaoFactory create(PulsateDataManagerModule module, Provider<PulsateAppDatabase> appDatabaseProvider) {
        return new PulsateDataManagerModule_ProvidePulsateSettingsDaoFactory(module, appDatabaseProvider);
    }

    public static PulsateSettingsDao providePulsateSettingsDao(PulsateDataManagerModule instance, PulsateAppDatabase appDatabase) {
        // The module result goes through checkNotNullFromProvides, which throws a
        // NullPointerException instead of returning null to the caller.
        return Preconditions.checkNotNullFromProvides(instance.providePulsateSettingsDao(appDatabase));
    }
}
