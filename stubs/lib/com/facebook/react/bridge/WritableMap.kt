// Stand-in for React Native's WritableMap (see JSExceptionHandler.kt): the values an event carries to JavaScript.
package com.facebook.react.bridge

class WritableMap {
    private val values = LinkedHashMap<String, Any?>()

    fun putString(key: String, value: String?) {
        values[key] = value
    }

    fun getString(key: String): String? = values[key] as String?
}
