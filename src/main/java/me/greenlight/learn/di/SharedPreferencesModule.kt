/*
 * Provides two SharedPreferences bindings from the application Context: an encrypted store named
 * encrypted_shared_prefs and an unqualified plain store. Each is created once per component, and
 * the two use different file names.
 */
package me.greenlight.learn.di

import android.content.Context
import android.content.SharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import dagger.Module
import dagger.Provides
import javax.inject.Named
import javax.inject.Singleton

@Module
class SharedPreferencesModule {

    companion object {
        private const val CREDENTIALS_STORAGE_FILE_NAME = "credentials"
        private const val LEARN_PREFERENCES = "learn-preferences"
    }

    @Provides
    @Singleton
    @Named(value = "encrypted_shared_prefs")
    fun provideEncryptedSharedPreferences(context: Context): SharedPreferences {
        // The master key uses AES256_GCM. Preference keys are encrypted with deterministic
        // AES256_SIV, so lookups by name still match, and values are encrypted with AES256_GCM.
        val masterKey = MasterKey.Builder(context)
            .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
            .build()

        return EncryptedSharedPreferences.create(
            context,
            CREDENTIALS_STORAGE_FILE_NAME,
            masterKey,
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
        )
    }

    @Singleton
    @Provides
    fun provideSharedPreferences(
        applicationContext: Context
    ): SharedPreferences {
        // MODE_PRIVATE keeps the file readable by this app only.
        return applicationContext.getSharedPreferences(
            LEARN_PREFERENCES,
            Context.MODE_PRIVATE
        )
    }

}
