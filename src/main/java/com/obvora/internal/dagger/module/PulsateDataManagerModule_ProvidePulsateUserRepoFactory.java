/*
 * Builds a PulsateUserRepo for Dagger: a PulsateUserDao is taken from its provider and passed to
 * the module's providePulsateUserRepo method.
 */
package com.obvora.internal.dagger.module;

import com.obvora.internal.data.room.user.PulsateUserDao;
import com.obvora.internal.data.room.user.PulsateUserRepo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PulsateDataManagerModule_ProvidePulsateUserRepoFactory implements Factory<PulsateUserRepo> {
    private final PulsateDataManagerModule module;

    private final Provider<PulsateUserDao> userDaoProvider;

    public PulsateDataManagerModule_ProvidePulsateUserRepoFactory(PulsateDataManagerModule module, Provider<PulsateUserDao> userDaoProvider) {
        this.module = module;
        this.userDaoProvider = userDaoProvider;
    }

    @Override
    public PulsateUserRepo get() {
        // The DAO is resolved only when a repo is requested, and a new module call is made on
        // every get().
        return providePulsateUserRepo(module, userDaoProvider.get());
    }

    public static PulsateDataManagerModule_ProvidePulsateUserRepoFactory create(PulsateDataManagerModule module, Provider<PulsateUserDao> userDaoProvider) {
        // Gives the same result as calling the constructor with the same module and provider.
        return new PulsateDataManagerModule_ProvidePulsateUserRepoFactory(module, userDaoProvider);
    }

    public static PulsateUserRepo providePulsateUserRepo(PulsateDataManagerModule instance, PulsateUserDao pulsateUserDao) {
        // A null return from the module is turned into a NullPointerException here rather than
        // passed on.
        return Preconditions.checkNotNullFromProvides(instance.providePulsateUserRepo(pulsateUserDao));
    }
}
