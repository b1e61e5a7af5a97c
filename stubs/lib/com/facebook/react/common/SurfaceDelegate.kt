// Stand-in for React Native's SurfaceDelegate (see bridge/JSExceptionHandler.kt): nothing here calls its members.
package com.facebook.react.common

interface SurfaceDelegate
