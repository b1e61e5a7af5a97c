// Stand-in for React Native's DeveloperSettings (see bridge/JSExceptionHandler.kt): nothing here calls its members.
package com.facebook.react.modules.debug.interfaces

interface DeveloperSettings
