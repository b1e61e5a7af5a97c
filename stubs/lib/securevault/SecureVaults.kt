// Stand-in for the secure-vault library (not served by a registry): one named vault of string
// entries, kept in the app's private preferences, open from open() until close().
package securevault

import android.content.Context
import com.banking.bankinglibrary.utils.Utils

/** How a vault is opened: its name. */
class VaultConfigs(val name: String) {
    companion object {
        @JvmStatic
        fun defaultConfig() = VaultConfigs("default_vault")
    }
}

class SecureVault internal constructor(private val config: VaultConfigs) {
    @Volatile internal var open = true

    private val store get() = Utils.getAppContext().getSharedPreferences(config.name, Context.MODE_PRIVATE)

    fun isOpen(): Boolean = open

    fun put(key: String, value: String?) {
        check(open) { "vault closed" }
        store.edit().putString(key, value).apply()
    }

    fun get(key: String): String? = if (open) store.getString(key, null) else null
}

object SecureVaults {
    private var current: SecureVault? = null

    @JvmStatic
    @Synchronized
    fun open(config: VaultConfigs): SecureVault = current?.takeIf { it.open } ?: SecureVault(config).also { current = it }

    @JvmStatic
    @Synchronized
    fun close() {
        current?.open = false
        current = null
    }
}
