/*
 * Dagger module that binds CertificateRepository to CertificateRepositoryImpl, so any injection
 * point asking for the interface receives that implementation.
 */
package me.greenlight.learn.data.di

import dagger.Binds
import dagger.Module
import me.greenlight.learn.data.repository.CertificateRepository
import me.greenlight.learn.data.repository.CertificateRepositoryImpl

@Module
interface CertificateRepositoryModule {
    @Binds fun provideCertificateRepository(repository: CertificateRepositoryImpl): CertificateRepository
}
