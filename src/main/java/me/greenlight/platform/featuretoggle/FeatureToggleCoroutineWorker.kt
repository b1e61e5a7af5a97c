/*
 * One toggle loader: returns success, and flags whether it needs authentication.
 */
package me.greenlight.platform.featuretoggle

interface FeatureToggleCoroutineWorker {
    suspend fun loadFeatureToggles(): Boolean
    val requireAuthentication: Boolean
}
