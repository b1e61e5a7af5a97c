package storage

/** Names of the stored preference keys that several screens share. */
object StorageKeys {
    private const val USER_KEY = "rememberedUser"
    private const val CALL_SIGN_KEY = "loginUseLastCallSign"
    private const val STORED_CALL_SIGN_KEY = "storedLoginCallSign"

    @JvmStatic
    fun getUserKey(): String = USER_KEY

    /** The key of the last call sign used, or with [stored] the one kept for automatic login. */
    @JvmStatic
    @JvmOverloads
    fun getCallSignKey(stored: Boolean = false): String = if (stored) STORED_CALL_SIGN_KEY else CALL_SIGN_KEY
}
