/*
 * A feature flag definition, the provider that resolves it, and the resolved on/off result.
 */
package me.greenlight.platform.foundation.featuretoggle

public data class FeatureToggle(
    val key: String,
    val description: String = "",
    val default: Boolean = false,
) {
    /**
     * name and defaultValue are aliases of key and default.
     */
    val name: String get() = key
    val defaultValue: Boolean get() = default
}

public data class FeatureToggleResult(
    val featureId: String,
    val result: Boolean,
) {
    val name: String get() = featureId

    /**
     * Returns the stored result as it is.
     */
    public fun isEnabled(): Boolean = result
}

public interface FeatureToggleProvider {
    public fun provide(toggle: FeatureToggle): FeatureToggleResult
}
