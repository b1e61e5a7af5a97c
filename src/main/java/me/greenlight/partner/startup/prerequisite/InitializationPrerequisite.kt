package me.greenlight.partner.startup.prerequisite

/**
 * A step that runs before the start-up tasks, each time the SDK is initialised.
 */
internal interface InitializationPrerequisite {
    fun run()
}
