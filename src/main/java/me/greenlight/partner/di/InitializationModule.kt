/*
 * Returns the Initialization reference as the dispatcher, so each injection point receives that
 * same value even though the binding is unscoped.
 */
package me.greenlight.partner.di

import dagger.Module
import dagger.Provides

import me.greenlight.partner.Initialization
import me.greenlight.partner.startup.status.InitializationStatusUpdatesDispatcher

@Module
internal class InitializationModule {

    @Provides
    fun provideInitializationUpdatesDispatcher(): InitializationStatusUpdatesDispatcher = Initialization
}
