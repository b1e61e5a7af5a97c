// Stand-in for React Native's JSExceptionHandler (com.facebook.react:react-android): the JavaScript host
// is not rebuilt, and react-android does not resolve from Maven Central (its POM names
// androidx.autofill 1.3.0, which Central lacks).
package com.facebook.react.bridge

fun interface JSExceptionHandler {
    fun handleException(e: Exception)
}
