/*
 * Holds the account-preferences screen's state as LiveData fields that the presenter writes and
 * the screen observes. The presenter is built with this view model, so it lives exactly as long as
 * the view model does and survives configuration changes along with it.
 */
package preferences

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.accountpreferences.AccountPreferenceList
import app.accountpreferences.ErrorViewModel
import app.accountpreferences.LocalizationModel
import presentation.AccountPreferencesPresenter

/** The account-preferences screen's state; its presenter loads and saves it. */
class AccountPreferencesViewModel : ViewModel() {
    val isInternalAccountsLoading = MutableLiveData<Boolean>()
    val isExternalAccountsLoading = MutableLiveData<Boolean>()
    /** 1 saving, 2 saved, 3 not saved, 0 no dialog. */
    val savingState = MutableLiveData<Int>()
    val isEditMode = MutableLiveData<Boolean?>()
    /**
     * Stays null until loaded; AccountPreferencesComponent starts a load only while this is null,
     * so a recreated screen reuses data that is already here.
     */
    val internalAccounts = MutableLiveData<AccountPreferenceList?>()
    val externalAccounts = MutableLiveData<AccountPreferenceList?>()
    val localization = MutableLiveData<LocalizationModel?>()
    val modelId = MutableLiveData<String?>()
    val isEditButtonEnabled = MutableLiveData<Boolean?>()
    val configError = MutableLiveData<ErrorViewModel?>()
    val accountsError = MutableLiveData<ErrorViewModel?>()
    val isInternalAccountErrorVisible = MutableLiveData<Boolean?>()
    val isExternalAccountErrorVisible = MutableLiveData<Boolean?>()
    val accountsLoadError = MutableLiveData<ErrorViewModel?>()

    /**
     * Declared after every LiveData field, so all of them are initialized before the presenter
     * receives this instance.
     */
    val presenter = AccountPreferencesPresenter(this)
}
