/*
 * Dagger module that binds SegmentRepository to SegmentRepositoryImpl; Dagger only reads the
 * abstract @Binds method and never calls it.
 */
package me.greenlight.learn.data.di

import dagger.Binds
import dagger.Module
import me.greenlight.learn.data.repository.SegmentRepository
import me.greenlight.learn.data.repository.SegmentRepositoryImpl

@Module
interface SegmentRepositoryModule {
    @Binds
    fun provideSegmentRepository(segmentRepositoryImpl: SegmentRepositoryImpl): SegmentRepository
}
