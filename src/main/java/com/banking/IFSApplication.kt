package com.banking

import androidx.lifecycle.ProcessLifecycleOwner
import androidx.work.Configuration
import com.banking.bankinglibrary.lifecycle.AppLifecycleObserver
import com.banking.bankinglibrary.utils.ConfigCache
import com.banking.bankinglibrary.utils.Utils
import config.ServiceLocator
import dagger.hilt.android.HiltAndroidApp
import reacthost.ReactHost
import services.CredentialStore

/**
 * The banking app's Application: sets up the app-wide helpers, registers the cached pre-login
 * configuration, watches the app go to the foreground and background (AppLifecycleObserver), and
 * gives WorkManager its configuration (initialised on first use).
 */
@HiltAndroidApp
class IFSApplication : Hilt_IFSApplication(), Configuration.Provider {

    override fun onCreate() {
        Utils.init(this)
        super.onCreate()
        ConfigCache.restore()
        ServiceLocator.register(CredentialStore::class.java, CredentialStore())
        ProcessLifecycleOwner.get().lifecycle.addObserver(AppLifecycleObserver())
    }

    private val host by lazy { ReactHost() }

    /** The React Native host of the React Native home page. */
    fun getReactHost(): ReactHost = host

    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder().build()
}
