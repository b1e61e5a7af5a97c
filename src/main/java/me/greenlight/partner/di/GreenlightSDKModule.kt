/*
 * Feeds the values passed in at SDK setup into the graph: context, environment, authentication
 * settings, optional feature flags and the two listeners. The listeners are held in
 * WeakReferences, so the graph does not keep a listener object alive, and a consumer may find the
 * reference cleared.
 */
package me.greenlight.partner.di

import android.content.Context

import dagger.Module
import dagger.Provides

import java.lang.ref.WeakReference

import javax.inject.Singleton

import me.greenlight.partner.GreenlightSDKEnvironment
import me.greenlight.partner.GreenlightSDKErrorListener
import me.greenlight.partner.GreenlightSDKEventListener
import me.greenlight.partner.authentication.GreenlightSDKAuthentication
import me.greenlight.partner.features.GreenlightSDKFeatureFlags
import me.greenlight.platform.arch.coverage.ExcludeFromGeneratedCoverageReport

@ExcludeFromGeneratedCoverageReport
@Module
class GreenlightSDKModule(
    private val context: Context,
    private val environment: GreenlightSDKEnvironment,
    private val authentication: GreenlightSDKAuthentication,
    private val errorListener: WeakReference<GreenlightSDKErrorListener>,
    private val eventListener: WeakReference<GreenlightSDKEventListener>,
    private val featureFlags: GreenlightSDKFeatureFlags?,
) {

    /**
     * This binding is unscoped, but it returns the same constructor-held context every time.
     */
    @Provides
    fun provideApplicationContext(): Context = context

    @Singleton
    @Provides
    fun provideAuthenticationConfiguration(): GreenlightSDKAuthentication = authentication

    @Singleton
    @Provides
    fun provideEnvironment(): GreenlightSDKEnvironment = environment

    @Singleton
    @Provides
    fun provideErrorListener(): WeakReference<GreenlightSDKErrorListener> = errorListener

    @Singleton
    @Provides
    fun provideEventListener(): WeakReference<GreenlightSDKEventListener> = eventListener

    /**
     * Nullable: when no flags are passed, consumers such as the partner feature-toggle source
     * receive null.
     */
    @Singleton
    @Provides
    fun provideFeatureFlags(): GreenlightSDKFeatureFlags? = featureFlags
}
