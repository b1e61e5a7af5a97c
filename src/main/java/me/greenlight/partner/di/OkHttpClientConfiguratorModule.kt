/*
 * Binds three configurator implementations into the Set<OkHttpClientConfigurator> that
 * NetworkModule applies to the OkHttpClient.Builder. Each binding is @Singleton, so the set holds
 * one shared instance per configurator. Adding another @IntoSet binding here extends every client
 * built from that set. Removing one drops its setup from all of them.
 */
package me.greenlight.partner.di

import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoSet
import javax.inject.Singleton
import me.greenlight.partner.data.networking.config.AuthenticationConfigurator
import me.greenlight.partner.data.networking.config.CertificatePinnerConfigurator
import me.greenlight.partner.data.networking.config.InterceptorsConfigurator
import me.greenlight.partner.data.networking.config.OkHttpClientConfigurator

@Module
internal abstract class OkHttpClientConfiguratorModule {

    @Binds
    @Singleton
    @IntoSet
    abstract fun bindLoggingInterceptorConfigurator(
        configurator: InterceptorsConfigurator,
    ): OkHttpClientConfigurator

    @Binds
    @Singleton
    @IntoSet
    abstract fun bindAuthenticationConfigurator(
        configurator: AuthenticationConfigurator,
    ): OkHttpClientConfigurator

    @Binds
    @Singleton
    @IntoSet
    abstract fun bindCertificatePinnerConfigurator(
        configurator: CertificatePinnerConfigurator,
    ): OkHttpClientConfigurator
}
