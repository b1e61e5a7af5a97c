package me.greenlight.partner.di

import dagger.Module

/**
 * The modules that GreenlightSDKComponent reaches through this one: the host's settings, the
 * network stack, the repositories, the start-up tasks and the view-model factories.
 */
@Module(
    includes = [
        GreenlightSDKModule::class,
        NetworkModule::class,
        OkHttpClientConfiguratorModule::class,
        RepositoryModule::class,
        StartUpTasksModule::class,
        ViewModelModule::class,
    ],
)
internal abstract class PartnerGlobalNetworkModule
