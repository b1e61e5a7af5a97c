/*
 * Binds the platform Logger to GreenlightLoggerAdapter and SDKLogger to BackendProxyLogger, both
 * as singletons, so every authentication binding that takes a Logger shares one adapter instance.
 */
package me.greenlight.partner.di

import dagger.Binds
import dagger.Module

import javax.inject.Singleton

import me.greenlight.partner.logging.BackendProxyLogger
import me.greenlight.partner.logging.GreenlightLoggerAdapter
import me.greenlight.partner.logging.SDKLogger
import me.greenlight.platform.foundation.log.Logger

@Module
internal abstract class LoggingInitializationModule {

    @Singleton
    @Binds
    abstract fun bindGreenlightLogger(adapter: GreenlightLoggerAdapter): Logger

    @Singleton
    @Binds
    abstract fun bindSDKLogger(logger: BackendProxyLogger): SDKLogger
}
