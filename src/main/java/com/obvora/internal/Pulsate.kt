/*
 * The SDK's public entry point. init must run first, from the host's Application, since
 * getUserManager reads the component PulsateProvider builds there and fails if it was never built.
 */
package com.obvora.internal

import android.app.Application
import android.content.Context
import androidx.work.Configuration
import androidx.work.WorkManager
import com.obvora.external.pulsate.common.PulsateAuthData
import com.obvora.external.pulsate.manager.sub.IPulsateUserManager

/**
 * The SDK's entry: the host calls init from its Application, then uses the user manager.
 */
object Pulsate {
    fun init(application: Application, authData: PulsateAuthData) {
        // Builds the component on the first call; later calls return the same one and ignore the
        // application.
        val di = PulsateProvider.getDI(application)
        // Called for its effect: it forces creation of the lazily built New Relic manager,
        // together with the data manager, network stack and database it needs.
        di.pulsateNewRelicManager()
        di.pulsateUtils().getApiAccessToken(authData)
        // The lifecycle observer then sees every activity of the host app from this point on.
        application.registerActivityLifecycleCallbacks(di.lifecycleObserver())
    }

    fun getUserManager(): IPulsateUserManager = PulsateProvider.getDI().userManager()

    fun initializeWorkManager(context: Context) {
        // Uses WorkManager's default configuration; WorkManager accepts one initialization per
        // process and throws on a second one.
        WorkManager.initialize(context, Configuration.Builder().build())
    }
}
