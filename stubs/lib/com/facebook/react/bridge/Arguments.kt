// Stand-in for React Native's Arguments (see JSExceptionHandler.kt): makes the maps that events carry to JavaScript.
package com.facebook.react.bridge

object Arguments {
    @JvmStatic
    fun createMap(): WritableMap = WritableMap()
}
