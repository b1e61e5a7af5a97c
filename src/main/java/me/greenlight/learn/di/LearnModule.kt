/*
 * Brings externally created Application, Networking, Analytics and IdentityProvider objects into
 * the graph, and adds one AppSchedulersProvider. The module holds constructor state, so an
 * instance of it must be passed in when the component is built.
 */
package me.greenlight.learn.di

import android.app.Application
import android.content.Context
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import me.greenlight.learn.util.rx.AppSchedulersProvider
import me.greenlight.platform.arch.SchedulersProvider
import me.greenlight.platform.foundation.Analytics
import me.greenlight.platform.foundation.Networking
import me.greenlight.platform.foundation.identity.IdentityProvider

@Module
class LearnModule constructor(
    private val application: Application,
    private val networking: Networking,
    private val analytics: Analytics,
    private val identityProvider: IdentityProvider,
) {

    @Provides
    @Singleton
    fun provideApplicationContext(): Context {
        return application
    }

    @Provides
    @Singleton
    fun analyticsInterface(): Analytics {
        return analytics
    }

    @Provides
    @Singleton
    fun network(): Networking {
        return networking
    }

    @Provides
    @Singleton
    fun schedulers(): SchedulersProvider {
        return AppSchedulersProvider()
    }

    @Provides
    @Singleton
    fun provideIdentityProvider(): IdentityProvider {
        return identityProvider
    }

}
