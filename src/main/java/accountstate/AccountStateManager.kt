/*
 * Holds the accounts widget's state as MutableLiveData that only this module writes, mainly
 * through the presenter. It hands each value out as read-only LiveData for the home page to
 * observe. Each manager builds its own presenter and passes itself in, so the presenter's writes
 * land in these fields. Observers get the same objects the presenter writes to, so they see each
 * change as it is posted.
 */
package accountstate

import accountsmodels.AccountsViewModel
import accountspresenter.WebViewAccountsPresenter
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.banking.core.models.response.AccountsResponseModel
import com.banking.core.models.response.ErrorResponse

/** The accounts widget's state: what its presenter loaded, as LiveData the home page observes. */
class AccountStateManager {
    /**
     * This runs before the LiveData fields below are initialised. The presenter's constructor only
     * stores the reference, so nothing may call the presenter until construction has finished.
     */
    private val presenter = WebViewAccountsPresenter(this)

    /**
     * `internal` keeps writes inside this module; screens outside it reach the value only through
     * the read-only getters below.
     */
    internal val internalAccounts = MutableLiveData<AccountsViewModel>()
    /**
     * This becomes true after each load, whether it succeeded or failed, so it marks that a load
     * ended, not that it went well.
     */
    internal val accountsLoaded = MutableLiveData<Boolean>()
    internal val internalAccountsError = MutableLiveData<ErrorResponse>()
    internal val externalAccounts = MutableLiveData<AccountsResponseModel>()
    internal val externalAccountsError = MutableLiveData<ErrorResponse>()
    internal val externalAccountsMessage = MutableLiveData<AccountsViewModel>()
    internal val internalAccountsMessage = MutableLiveData<AccountsViewModel>()
    /**
     * This holds the accounts as they were before a failed favourite toggle, not an error message.
     */
    internal val favoriteAccountsError = MutableLiveData<AccountsResponseModel>()
    internal val accountsUtility = MutableLiveData<AccountsViewModel>()
    internal val accountsBanner = MutableLiveData<AccountsViewModel>()
    internal val accountsVisibility = MutableLiveData<Boolean>()
    internal val accountSectionsVisibility = MutableLiveData<Boolean>()
    /**
     * These are tab positions, as plain Ints.
     */
    internal val selectedInternalTab = MutableLiveData<Int>()
    internal val selectedExternalTab = MutableLiveData<Int>()
    /**
     * The presenter sets this to true when the user retries.
     */
    internal val accountsRetry = MutableLiveData<Boolean>()

    /**
     * The one presenter bound to this manager; calls made through it update this manager's fields.
     */
    fun getAccountsPresenter(): WebViewAccountsPresenter = presenter
    fun getInternalAccounts(): LiveData<AccountsViewModel> = internalAccounts
    fun getAccountsLoaded(): LiveData<Boolean> = accountsLoaded
    fun getInternalAccountsError(): LiveData<ErrorResponse> = internalAccountsError
    fun getExternalAccounts(): LiveData<AccountsResponseModel> = externalAccounts
    fun getExternalAccountsError(): LiveData<ErrorResponse> = externalAccountsError
    fun getExternalAccountsMessage(): LiveData<AccountsViewModel> = externalAccountsMessage
    fun getInternalAccountsMessage(): LiveData<AccountsViewModel> = internalAccountsMessage
    fun getFavoriteAccountsError(): LiveData<AccountsResponseModel> = favoriteAccountsError
    fun getAccountsUtility(): LiveData<AccountsViewModel> = accountsUtility
    fun getAccountsBanner(): LiveData<AccountsViewModel> = accountsBanner
    fun getAccountsVisibility(): LiveData<Boolean> = accountsVisibility
    fun getAccountSectionsVisibility(): LiveData<Boolean> = accountSectionsVisibility
    fun getSelectedInternalTab(): LiveData<Int> = selectedInternalTab
    fun getSelectedExternalTab(): LiveData<Int> = selectedExternalTab
    fun getAccountsRetry(): LiveData<Boolean> = accountsRetry
}
