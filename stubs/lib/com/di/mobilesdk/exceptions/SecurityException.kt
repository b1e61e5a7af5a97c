// Stand-in for the exception of the device-identity SDK (com.di.mobilesdk) that the log-in screen
// catches around its MFA steps; the SDK itself is not linked into this build.
package com.di.mobilesdk.exceptions

class SecurityException(message: String? = null) : Exception(message)
