/*
 * Singleton Dagger component assembled from the listed modules. It exposes factory methods for the
 * SDK initializer and prerequisites, and member injection for the two SDK activities.
 */
package me.greenlight.partner.di

import dagger.Component

import javax.inject.Singleton

import me.greenlight.partner.startup.SDKInitializer
import me.greenlight.partner.startup.prerequisite.SDKPrerequisites
import me.greenlight.partner.ui.PartnerActivity
import me.greenlight.partner.ui.legacy.GreenlightAdapterActivity
import me.greenlight.platform.arch.coverage.ExcludeFromGeneratedCoverageReport

@ExcludeFromGeneratedCoverageReport
@Singleton
@Component(
    modules = [
        ApiModule::class,
        AuthenticationModule::class,
        FeatureToggleModule::class,
        IdentityProviderModule::class,
        InitializationModule::class,
        InitializationPrerequisiteModule::class,
        LearnModule::class,
        LoggingModule::class,
        LoggingInitializationModule::class,
        PartnerGlobalNetworkModule::class,

        ],
)
internal interface GreenlightSDKComponent {

    fun createSDKInitializer(): SDKInitializer
    fun createSDKPrerequisites(): SDKPrerequisites
    /**
     * Android creates activities, so their fields are filled by calling these inject methods
     * rather than through constructor injection.
     */
    fun inject(activity: PartnerActivity)
    fun inject(activity: GreenlightAdapterActivity)
}
