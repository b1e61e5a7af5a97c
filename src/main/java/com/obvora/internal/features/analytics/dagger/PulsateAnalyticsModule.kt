/*
 * Wires the analytics storage chain for Dagger: the DAO comes from the app database, the
 * repository wraps that DAO, and the use-case bundle builds its insert, get-all and delete-all
 * actions over that one repository. Every provider is scoped @Singleton, so within the component a
 * single DAO, repo and use-case object are shared, including by PulsateAnalyticsManager.
 */
package com.obvora.internal.features.analytics.dagger

import com.obvora.internal.data.room.PulsateAppDatabase
import com.obvora.internal.features.analytics.data.room.PulsateAnalyticsDao
import com.obvora.internal.features.analytics.data.room.PulsateAnalyticsRepo
import com.obvora.internal.features.analytics.domain.use_case.PulsateAnalyticsUseCases
import com.obvora.internal.features.analytics.domain.use_case.actions.PulsateDeleteAllAnalytics
import com.obvora.internal.features.analytics.domain.use_case.actions.PulsateGetAllAnalytics
import com.obvora.internal.features.analytics.domain.use_case.actions.PulsateInsertAnalytics
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class PulsateAnalyticsModule {

    @Singleton
    @Provides
    fun providePulsateAnalyticsDao(
        appDatabase: PulsateAppDatabase
    ): PulsateAnalyticsDao {
        return appDatabase.pulsateAnalyticsDao()
    }

    @Singleton
    @Provides
    fun providePulsateAnalyticsRepo(
        analyticsDao: PulsateAnalyticsDao
    ): PulsateAnalyticsRepo {
        return PulsateAnalyticsRepo(analyticsDao)
    }

    @Singleton
    @Provides
    fun providePulsateAnalyticsUseCases(
        repo: PulsateAnalyticsRepo
    ): PulsateAnalyticsUseCases {
        // All three actions receive the same repo instance, so records written by insertAnalytics
        // are read and cleared through that same repository.
        return PulsateAnalyticsUseCases(
            insertAnalytics = PulsateInsertAnalytics(repo),
            getAnalytics = PulsateGetAllAnalytics(repo),
            deleteAnalytics = PulsateDeleteAllAnalytics(repo)
        )
    }

}
