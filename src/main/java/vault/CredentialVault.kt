package vault

import logging.AppLog
import securevault.SecureVaults
import securevault.VaultConfigs
import vaultkeys.consumerKeyAlias
import vaultkeys.consumerSecretAlias

/** Keeps the client's consumer key and secret in the default secure vault. */
object CredentialVault {
    /** False when the vault could not be opened or the values are empty. */
    @JvmStatic
    fun saveCredentials(consumerKey: String, consumerSecret: String): Boolean {
        if (consumerKey.isEmpty() || consumerSecret.isEmpty()) return false
        return try {
            val vault = SecureVaults.open(VaultConfigs.defaultConfig())
            vault.put(consumerKeyAlias(), consumerKey)
            vault.put(consumerSecretAlias(), consumerSecret)
            true
        } catch (e: IllegalStateException) {
            AppLog.error("credential vault: ${e.message}")
            false
        }
    }
}
