/*
 * Runs SDK startup and exposes its status. init builds fresh prerequisites and an initializer from
 * GreenlightSDK.daggerComponent, runs the prerequisites, then starts the initializer, so
 * GreenlightSDK.init must have stored the component first. Listener and status calls are forwarded
 * to the current initializer.
 */
package me.greenlight.partner

import android.content.Context
import me.greenlight.partner.startup.SDKInitializer
import me.greenlight.partner.startup.prerequisite.SDKPrerequisites
import me.greenlight.partner.startup.status.InitializationStatus
import me.greenlight.partner.startup.status.InitializationStatusListener
import me.greenlight.partner.startup.status.InitializationStatusUpdatesDispatcher
import me.greenlight.platform.arch.coverage.ExcludeFromGeneratedCoverageReport

@ExcludeFromGeneratedCoverageReport
object Initialization : InitializationStatusUpdatesDispatcher {
    private var initializer: SDKInitializer? = null
    private var prerequisites: SDKPrerequisites? = null

    /**
     * Fails with IllegalStateException when listeners or status are used before init.
     */
    private val sdkInitializer: SDKInitializer
        get() = initializer ?: throw IllegalStateException("GreenlightSDK#init not called")

    /**
     * Called on every init, so a repeated init replaces both objects with new ones from the
     * current component.
     */
    private fun recreateDependencies() {
        prerequisites = GreenlightSDK.daggerComponent.createSDKPrerequisites()
        initializer = GreenlightSDK.daggerComponent.createSDKInitializer()
    }

    override fun attachListener(listener: InitializationStatusListener) {
        sdkInitializer.attachListener(listener)
    }

    override fun detachListener(listener: InitializationStatusListener) {
        sdkInitializer.detachListener(listener)
    }

    override val currentStatus: InitializationStatus
        get() = sdkInitializer.currentStatus

    fun init(context: Context) {
        recreateDependencies()
        prerequisites?.run()
        initializer?.initialize(context)
    }
}
