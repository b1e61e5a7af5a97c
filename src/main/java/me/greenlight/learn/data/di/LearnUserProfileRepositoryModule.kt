/*
 * Dagger module that binds LearnUserProfileRepository, the type of the field UserProfileManager
 * injects, to LearnUserProfileRepositoryImpl.
 */
package me.greenlight.learn.data.di

import dagger.Binds
import dagger.Module
import me.greenlight.learn.data.repository.LearnUserProfileRepository
import me.greenlight.learn.data.repository.LearnUserProfileRepositoryImpl

@Module
interface LearnUserProfileRepositoryModule {
    @Binds fun provideLessonUserProfileRepository(lessonRepository: LearnUserProfileRepositoryImpl): LearnUserProfileRepository
}
