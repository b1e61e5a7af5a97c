// Stand-in for React Native's ErrorType (see bridge/JSExceptionHandler.kt): where an error came from.
package com.facebook.react.devsupport.interfaces

enum class ErrorType(val displayName: String) {
    JS("JS"),
    NATIVE("Native")
}
