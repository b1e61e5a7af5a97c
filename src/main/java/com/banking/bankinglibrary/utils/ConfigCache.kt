package com.banking.bankinglibrary.utils

import com.banking.bankinglibrary.model.JSON.fiConfiguration.FIConfigurationResponse
import com.google.gson.Gson
import config.ServiceLocator
import com.banking.bankinglibrary.model.JSON.fiConfiguration.CredentialConfiguration
import com.banking.bankinglibrary.model.JSON.fiConfiguration.DemoConfiguration
import com.banking.bankinglibrary.model.JSON.fiConfiguration.FISpecificConfiguration
import com.banking.bankinglibrary.model.JSON.fiConfiguration.TasConfiguration
import com.banking.bankinglibrary.model.JSON.fiConfiguration.LoginPageConfiguration

/**
 * Keeps the last pre-login configuration the bank sent, so that a later start can go on before
 * the fresh one arrives. Stored as the JSON received; [store] and [restore] register its parts in
 * the ServiceLocator.
 */
object ConfigCache {
    private const val KEY = "preLoginConfiguration"

    @JvmStatic
    fun hasCachedConfig(): Boolean = PreferenceUtils.contains(KEY)

    /** Parses and registers [json]; it is kept only when it parses. */
    @JvmStatic
    fun store(json: String) {
        register(json)
        PreferenceUtils.putString(KEY, json)
    }

    /**
     * Registers the cached configuration (at application start); with none cached, the default
     * FI settings and no log-in page settings, until the bank's arrive.
     */
    @JvmStatic
    fun restore() = register(PreferenceUtils.getString(KEY) ?: "{}")

    private fun register(json: String) {
        val response = Gson().fromJson(json, FIConfigurationResponse::class.java)
        ServiceLocator.register(
            FISpecificConfiguration::class.java, response.fiSpecificConfiguration ?: FISpecificConfiguration()
        )
        val loginPage = response.loginPageConfiguration
        if (loginPage != null) ServiceLocator.register(LoginPageConfiguration::class.java, loginPage)
        else ServiceLocator.unregister(LoginPageConfiguration::class.java)
        val credentials = response.credentialConfiguration
        if (credentials != null) ServiceLocator.register(CredentialConfiguration::class.java, credentials)
        else ServiceLocator.unregister(CredentialConfiguration::class.java)
        val tas = response.tasConfiguration
        if (tas != null) ServiceLocator.register(TasConfiguration::class.java, tas)
        else ServiceLocator.unregister(TasConfiguration::class.java)
        ServiceLocator.register(DemoConfiguration::class.java, response.demoConfiguration)
    }
}
