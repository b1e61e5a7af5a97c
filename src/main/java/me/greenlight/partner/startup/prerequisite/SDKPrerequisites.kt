package me.greenlight.partner.startup.prerequisite

import javax.inject.Inject

/**
 * Runs every prerequisite, in the set's order, before initialisation begins.
 */
internal class SDKPrerequisites @Inject constructor(
    private val prerequisites: Set<@JvmSuppressWildcards InitializationPrerequisite>,
) {
    fun run() {
        prerequisites.forEach { it.run() }
    }
}
