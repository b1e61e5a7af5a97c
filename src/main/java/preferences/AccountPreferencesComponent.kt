package preferences

import androidx.lifecycle.ViewModelProvider
import com.banking.settings.accountpreferences.controllers.AccountPreferencesController

/** Gives the account-preferences screen its state and has its presenter load the accounts. */
object AccountPreferencesComponent {
    @JvmStatic
    fun inject(controller: AccountPreferencesController) {
        val state = ViewModelProvider(controller)[AccountPreferencesViewModel::class.java]
        controller.observeState(state)
        if (state.internalAccounts.value == null) state.presenter.load()
    }
}
