/*
 * Builds a PulsatePolygonRepo for Dagger: a PulsatePolygonDao is taken from its provider and
 * handed to the module's providePulsatePolygonRepo method.
 */
package com.obvora.internal.dagger.module;

import com.obvora.internal.data.room.polygon.PulsatePolygonDao;
import com.obvora.internal.data.room.polygon.PulsatePolygonRepo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PulsateDataManagerModule_ProvidePulsatePolygonRepoFactory implements Factory<PulsatePolygonRepo> {
    private final PulsateDataManagerModule module;

    /**
     * Kept as a provider so the DAO is only resolved when a repo is requested, not while the
     * factory is being set up.
     */
    private final Provider<PulsatePolygonDao> polygonDaoProvider;

    public PulsateDataManagerModule_ProvidePulsatePolygonRepoFactory(PulsateDataManagerModule module, Provider<PulsatePolygonDao> polygonDaoProvider) {
        this.module = module;
        this.polygonDaoProvider = polygonDaoProvider;
    }

    @Override
    public PulsatePolygonRepo get() {
        // Every call resolves the DAO and runs the module method again; nothing is cached by this
        // class.
        return providePulsatePolygonRepo(module, polygonDaoProvider.get());
    }

    public static PulsateDataManagerModule_ProvidePulsatePolygonRepoFactory create(PulsateDataManagerModule module, Provider<PulsatePolygonDao> polygonDaoProvider) {
        return new PulsateDataManagerModule_ProvidePulsatePolygonRepoFactory(module, polygonDaoProvider);
    }

    public static PulsatePolygonRepo providePulsatePolygonRepo(PulsateDataManagerModule instance, PulsatePolygonDao polygonDao) {
        // Static, so a repo can be built directly from a module and a DAO; a null result is
        // rejected with a NullPointerException.
        return Preconditions.checkNotNullFromProvides(instance.providePulsatePolygonRepo(polygonDao));
    }
}
