// Stand-in for the secure-vault library's exception (the library is not served by a registry).
package com.intuit.security

class SecureVaultException(message: String?, cause: Throwable?) : Exception(message, cause)
