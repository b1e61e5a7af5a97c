/*
 * Supplies a PulsateSettingsRepo by taking a PulsateSettingsDao from its provider and passing it
 * to the module's providePulsateSettingsRepo method.
 */
package com.obvora.internal.dagger.module;

import com.obvora.internal.data.room.settings.PulsateSettingsDao;
import com.obvora.internal.data.room.settings.PulsateSettingsRepo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PulsateDataManagerModule_ProvidePulsateSettingsRepoFactory implements Factory<PulsateSettingsRepo> {
    private final PulsateDataManagerModule module;

    /**
     * Held as a provider so the DAO is obtained only when get() runs, not when the factory is
     * constructed.
     */
    private final Provider<PulsateSettingsDao> settingsDaoProvider;

    public PulsateDataManagerModule_ProvidePulsateSettingsRepoFactory(PulsateDataManagerModule module, Provider<PulsateSettingsDao> settingsDaoProvider) {
        this.module = module;
        this.settingsDaoProvider = settingsDaoProvider;
    }

    @Override
    public PulsateSettingsRepo get() {
        // No repo is stored between calls; each get() asks the DAO provider and the module afresh.
        return providePulsateSettingsRepo(module, settingsDaoProvider.get());
    }

    public static PulsateDataManagerModule_ProvidePulsateSettingsRepoFactory create(PulsateDataManagerModule module, Provider<PulsateSettingsDao> settingsDaoProvider) {
        return new PulsateDataManagerModule_ProvidePulsateSettingsRepoFactory(module, settingsDaoProvider);
    }

    public static PulsateSettingsRepo providePulsateSettingsRepo(PulsateDataManagerModule instance, PulsateSettingsDao settingsDao) {
        // A null from the module triggers a NullPointerException, so callers of this method always
        // get a non-null repo.
        return Preconditions.checkNotNullFromProvides(instance.providePulsateSettingsRepo(settingsDao));
    }
}
