/*
 * Maps each repository interface to its implementation as a singleton. Every injection of an
 * interface in the component therefore gets the same instance, and state kept inside a repository
 * is shared across all its users.
 */
package me.greenlight.partner.di

import dagger.Binds
import dagger.Module
import javax.inject.Singleton
import me.greenlight.partner.data.repository.FamilyRepository
import me.greenlight.partner.data.repository.FamilyRepositoryImpl
import me.greenlight.partner.data.repository.LearnRepository
import me.greenlight.partner.data.repository.LearnRepositoryProxy
import me.greenlight.partner.data.repository.PartnerRepository
import me.greenlight.partner.data.repository.PartnerRepositoryImpl
import me.greenlight.partner.data.repository.UserRepository
import me.greenlight.partner.data.repository.UserRepositoryImpl

@Module
internal abstract class RepositoryModule {
    /**
     * Requests for LearnRepository receive LearnRepositoryProxy; what it delegates to is decided
     * inside that class.
     */
    @Binds
    @Singleton
    abstract fun bindLearnProfileRepository(repository: LearnRepositoryProxy): LearnRepository

    @Binds
    @Singleton
    abstract fun bindPartnerRepository(repository: PartnerRepositoryImpl): PartnerRepository

    @Binds
    @Singleton
    abstract fun bindUserRepository(repository: UserRepositoryImpl): UserRepository

    @Binds
    @Singleton
    abstract fun bindFamilyRepository(repository: FamilyRepositoryImpl): FamilyRepository
}
