// Stand-in for React Native's ReactContext (see JSExceptionHandler.kt): a Context wrapper only.
package com.facebook.react.bridge

import android.content.Context
import android.content.ContextWrapper

open class ReactContext(base: Context) : ContextWrapper(base)
