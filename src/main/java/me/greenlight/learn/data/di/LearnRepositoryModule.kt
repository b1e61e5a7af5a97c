/*
 * Dagger module that tells the graph to satisfy LessonRepository dependencies with
 * LessonRepositoryImpl, without a provider method body.
 */
package me.greenlight.learn.data.di

import dagger.Binds
import dagger.Module
import me.greenlight.learn.data.repository.LessonRepository
import me.greenlight.learn.data.repository.LessonRepositoryImpl

@Module
interface LearnRepositoryModule {
    @Binds fun provideLessonRepository(lessonRepository: LessonRepositoryImpl): LessonRepository
}
