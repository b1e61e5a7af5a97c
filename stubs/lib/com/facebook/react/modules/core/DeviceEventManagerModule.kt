// Stand-in for React Native's DeviceEventManagerModule (see JSExceptionHandler.kt): the emitter of events to JavaScript.
package com.facebook.react.modules.core

import com.facebook.react.bridge.WritableMap

class DeviceEventManagerModule {
    interface RCTDeviceEventEmitter {
        fun emit(eventName: String, data: WritableMap?)
    }
}
