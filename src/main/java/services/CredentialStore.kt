package services

import securevault.SecureVaults
import securevault.VaultConfigs

/**
 * The user's password as the app keeps it for a later log-in, by login id, in the default secure
 * vault; registered in the ServiceLocator at start.
 */
class CredentialStore {
    fun updatePassword(loginId: String?, password: String) {
        SecureVaults.open(VaultConfigs.defaultConfig()).put(KEY_PREFIX + loginId.orEmpty(), password)
    }

    private companion object {
        const val KEY_PREFIX = "password/"
    }
}
