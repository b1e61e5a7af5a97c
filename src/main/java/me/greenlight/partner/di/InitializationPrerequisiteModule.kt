/*
 * Adds DeleteStoredTokenPrerequisite to the multibound set of InitializationPrerequisite; other
 * prerequisites join that set by binding into it the same way.
 */
package me.greenlight.partner.di

import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoSet

import me.greenlight.partner.startup.prerequisite.DeleteStoredTokenPrerequisite
import me.greenlight.partner.startup.prerequisite.InitializationPrerequisite

@Module
internal abstract class InitializationPrerequisiteModule {

    @IntoSet
    @Binds
    abstract fun bindDeleteStoredTokenPrerequisite(prerequisite: DeleteStoredTokenPrerequisite): InitializationPrerequisite
}
