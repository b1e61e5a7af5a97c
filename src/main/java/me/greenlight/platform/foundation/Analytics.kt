/*
 * A sink for named analytics events with optional property maps.
 */
package me.greenlight.platform.foundation

public interface Analytics {
    public fun logEvent(name: String, properties: Map<String, Any?> = emptyMap())
}
