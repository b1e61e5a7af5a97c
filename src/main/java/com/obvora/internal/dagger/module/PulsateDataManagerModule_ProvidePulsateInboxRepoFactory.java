/*
 * Builds a PulsateInboxRepo for Dagger: the inbox DAO comes from its provider and goes straight
 * into the module's providePulsateInboxRepo method.
 */
package com.obvora.internal.dagger.module;

import com.obvora.internal.data.room.inbox.PulsateInboxDao;
import com.obvora.internal.data.room.inbox.PulsateInboxRepo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PulsateDataManagerModule_ProvidePulsateInboxRepoFactory implements Factory<PulsateInboxRepo> {
    private final PulsateDataManagerModule module;

    private final Provider<PulsateInboxDao> inboxDaoProvider;

    public PulsateDataManagerModule_ProvidePulsateInboxRepoFactory(PulsateDataManagerModule module, Provider<PulsateInboxDao> inboxDaoProvider) {
        this.module = module;
        this.inboxDaoProvider = inboxDaoProvider;
    }

    @Override
    public PulsateInboxRepo get() {
        // The DAO is resolved only when a repo is requested, not when the factory is built, so
        // constructing this factory touches no DAO.
        return providePulsateInboxRepo(module, inboxDaoProvider.get());
    }

    /**
     * Gives the same result as calling the constructor with the same two arguments.
     */
    public static PulsateDataManagerModule_ProvidePulsateInboxRepoFactory create(PulsateDataManagerModule module, Provider<PulsateInboxDao> inboxDaoProvider) {
        return new PulsateDataManagerModule_ProvidePulsateInboxRepoFactory(module, inboxDaoProvider);
    }

    public static PulsateInboxRepo providePulsateInboxRepo(PulsateDataManagerModule instance, PulsateInboxDao inboxDao) {
        // A null return from the module is turned into a NullPointerException here rather than
        // passed on.
        return Preconditions.checkNotNullFromProvides(instance.providePulsateInboxRepo(inboxDao));
    }
}
