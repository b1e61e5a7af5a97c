/*
 * Supplies one PartnerLoggingConfig built with default constructor arguments and shared across the
 * graph as a singleton.
 */
package me.greenlight.partner.di

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

import me.greenlight.partner.logging.PartnerLoggingConfig

@Module
internal class LoggingModule {

    @Singleton
    @Provides
    fun providePartnerLoggingConfig(): PartnerLoggingConfig = PartnerLoggingConfig()
}
