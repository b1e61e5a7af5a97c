/*
 * Reads the repository from LearnSDK on first request; the singleton scope keeps that instance, so
 * the property is not read again for this component.
 */
package me.greenlight.partner.di

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

import me.greenlight.learn.LearnSDK
import me.greenlight.learn.data.repository.LearnUserProfileRepository
import me.greenlight.platform.arch.coverage.ExcludeFromGeneratedCoverageReport

@ExcludeFromGeneratedCoverageReport
@Module
class LearnModule {

    @Singleton
    @Provides
    fun provideLearnUserProfileRepository(): LearnUserProfileRepository {
        return LearnSDK.learnUserProfileRepository
    }
}
