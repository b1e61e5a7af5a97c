// Stand-in for React Native's ReactContext (see JSExceptionHandler.kt): a Context wrapper; no
// JavaScript runs here, so it has no JavaScript modules to hand out.
package com.facebook.react.bridge

import android.content.Context
import android.content.ContextWrapper

open class ReactContext(base: Context) : ContextWrapper(base) {
    open fun <T> getJSModule(moduleInterface: Class<T>): T? = null
}
