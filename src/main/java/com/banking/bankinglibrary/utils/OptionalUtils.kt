package com.banking.bankinglibrary.utils

import java.util.Base64
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec

/** Reads of stored values that may be missing. */
object OptionalUtils {
    /** The stored value under [key], or null when none (or an empty one) is stored. */
    @JvmStatic
    fun getStoredValue(key: String): String? = PreferenceUtils.getString(key)?.takeIf { it.isNotEmpty() }

    @JvmStatic
    fun orEmpty(value: String?): String = value.orEmpty()

    @JvmStatic
    fun getStringForKey(key: String): String? = PreferenceUtils.getString(key)

    @JvmStatic
    fun saveStringForKey(key: String, value: String?) = PreferenceUtils.putString(key, value)

    // A key made for this process: what it sealed is unreadable once the process ends.
    private val processKey: SecretKey by lazy { KeyGenerator.getInstance("AES").apply { init(128) }.generateKey() }

    /** [value] sealed with this process's key (for credentials held in memory); null stays null. */
    @JvmStatic
    fun encryptString(value: String?): String? {
        if (value == null) return null
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        cipher.init(Cipher.ENCRYPT_MODE, processKey)
        return Base64.getEncoder().encodeToString(cipher.iv + cipher.doFinal(value.toByteArray()))
    }

    /** The value that [encryptString] sealed; "" for none. */
    @JvmStatic
    fun decryptString(value: String?): String {
        if (value.isNullOrEmpty()) return ""
        val bytes = Base64.getDecoder().decode(value)
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        cipher.init(Cipher.DECRYPT_MODE, processKey, GCMParameterSpec(128, bytes, 0, 12))
        return String(cipher.doFinal(bytes, 12, bytes.size - 12))
    }
}
