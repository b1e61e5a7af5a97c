package vault

import com.banking.bankinglibrary.utils.PreferenceUtils

/** The app-wide objects that outlive one screen. */
class AppContainer private constructor() {
    companion object {
        private val INSTANCE = AppContainer()

        @JvmStatic
        fun getInstance() = INSTANCE
    }
}

/** The credentials that a fingerprint unlocks: kept under their keys, released to the key that matches the password. */
open class Vault {
    open fun verify(key: String?, password: String?): Boolean = !key.isNullOrEmpty() && key == password

    open fun get(key: String): String = PreferenceUtils.getStringForKey(key, null).orEmpty()
}
