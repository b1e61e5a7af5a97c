/*
 * Asks MoveMoneySDK.inject for its lateinit fields as soon as it is constructed; reading a field
 * before it has been filled throws UninitializedPropertyAccessException.
 */
package me.greenlight.movemoney.di

import androidx.lifecycle.ViewModel
import javax.inject.Inject
import me.greenlight.dagger.compose.DaggerViewModelRegistry
import me.greenlight.movemoney.MoveMoneySDK
import me.greenlight.platform.foundation.Analytics
import me.greenlight.platform.foundation.Toaster

class MoveMoneyInjectionViewModel : ViewModel() {

    @Inject
    lateinit var analytics: Analytics

    @Inject
    lateinit var toaster: Toaster

    @Inject
    lateinit var viewModelRegistry: DaggerViewModelRegistry

    init {
        MoveMoneySDK.inject(this)
    }
}
