package com.obvora.internal

import android.app.Application
import com.obvora.internal.dagger.PulsateComponent

/**
 * Holds the SDK's object graph, built once from the application.
 */
object PulsateProvider {
    @Volatile
    private var component: PulsateComponent? = null

    fun getDI(application: Application): PulsateComponent =
        component ?: synchronized(this) { component ?: PulsateComponent(application).also { component = it } }

    fun getDI(): PulsateComponent = component ?: error("Pulsate.init was not called")
}
