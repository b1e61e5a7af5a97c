package me.greenlight.platform.foundation

public interface Analytics {
    public fun logEvent(name: String, payload: Map<String, Any?> = emptyMap())
}
