/*
 * Loads the account preferences in two chained requests and saves the user's edits in one. The
 * first answer is the configuration; the screen-wide config is kept in configs, and only then is
 * the accounts list requested, so every list built afterwards gets its rules and messages.
 * Entering edit mode flags every row, and leaving it sends only the rows that differ from their
 * saved values. The result of the save is then committed or rolled back on those rows. After
 * detach, later answers update no screen state.
 */
package presentation

import android.os.Message
import app.accountpreferences.AccountPreferenceItem
import app.accountpreferences.AccountPreferenceList
import app.accountpreferences.ErrorViewModel
import app.accountpreferences.LocalizationModel
import com.banking.bankinglibrary.interfaces.NetworkEventListener
import com.banking.bankinglibrary.model.request.beans.BaseInfoObj
import com.banking.bankinglibrary.network.RequestManager
import com.banking.core.models.response.settings.accountpreferences.AccountPreferencesConfigurationResponseModel
import com.banking.core.models.response.settings.accountpreferences.AccountPreferencesResponseModel
import com.google.gson.Gson
import preferences.AccountPreferencesViewModel

/**
 * Loads the account preferences from the bank (GET v1/accountpreferences/configuration, then
 * v1/accountpreferences) and saves the edited nicknames, visibility and order when editing ends
 * (PUT v1/accountpreferences).
 */
class AccountPreferencesPresenter(private var state: AccountPreferencesViewModel?) {
    private var configs: AccountPreferencesConfigurationResponseModel.Configs? = null

    fun load() {
        // Loading shows and editing stays off until the accounts answer arrives; only a
        // successful, non-empty answer turns editing back on.
        state?.isInternalAccountsLoading?.value = true
        state?.isEditButtonEnabled?.value = false
        send("GET", "v1/accountpreferences/configuration", null) { msg ->
            val config = if (ok(msg)) Gson().fromJson(msg.obj as String, AccountPreferencesConfigurationResponseModel::class.java) else null
            // A failed request and a configuration without configs are treated alike: loading
            // stops, the HTTP code from the answer goes to configError, and the accounts are never
            // requested.
            if (config?.configs == null) {
                state?.isInternalAccountsLoading?.value = false
                state?.configError?.value = ErrorViewModel(msg.data.getInt(RequestManager.KEY_HTTP_CODE))
                return@send
            }
            // Kept so that list() can apply these rules to each account list it builds later.
            configs = config.configs
            state?.modelId?.value = config.id
            // Missing localization becomes an empty Localizations, so LocalizationModel always
            // gets an object.
            state?.localization?.value = LocalizationModel(config.configs.localization ?: AccountPreferencesConfigurationResponseModel.Localizations())
            loadAccounts()
        }
    }

    /**
     * Runs only after a good configuration answer; a detached presenter drops the answer here.
     */
    private fun loadAccounts() = send("GET", "v1/accountpreferences", null) { msg ->
        val state = state ?: return@send
        // Loading ends on success and on failure alike.
        state.isInternalAccountsLoading.value = false
        if (!ok(msg)) {
            state.accountsLoadError.value = ErrorViewModel(msg.data.getInt(RequestManager.KEY_HTTP_CODE))
            return@send
        }
        val response = Gson().fromJson(msg.obj as String, AccountPreferencesResponseModel::class.java)
        // A missing accounts array counts as empty. Rows follow their saved order, so saved orders
        // 3, 1, 2 display as 1, 2, 3.
        val accounts = response.accounts.orEmpty().map { AccountPreferenceItem(it) }.sortedBy { it.savedSortOrder }
        // No internal accounts is reported as an error, and external accounts are then not shown.
        if (accounts.isEmpty()) {
            state.accountsError.value = ErrorViewModel(1007)
            return@send
        }
        state.internalAccounts.value = list(accounts)
        // An absent or empty external list leaves externalAccounts unchanged.
        response.externalAccounts?.takeIf { it.isNotEmpty() }?.let { external ->
            state.externalAccounts.value = list(external.map { AccountPreferenceItem(it, true) }.sortedBy { it.savedSortOrder })
        }
        state.isEditButtonEnabled.value = true
    }

    /**
     * The rows are copied into a mutable list; configs and messages are applied only if a
     * configuration has been loaded.
     */
    private fun list(accounts: List<AccountPreferenceItem>) = AccountPreferenceList(accounts.toMutableList<AccountPreferenceItem?>()).also { list ->
        configs?.let { list.applyConfigs(it) }
        configs?.localization?.let {
            list.setCustomMessages(it.nicknameInvalidError, it.nicknameInputWarning, it.nicknameEditorHint,
                it.nicknameLimitWarning, it.showIconContentDesc, it.hideIconContentDesc)
        }
    }

    /**
     * Internal and external rows in one flat list, skipping a list that is not set and any null
     * row.
     */
    private fun accounts(): List<AccountPreferenceItem> = listOfNotNull(state?.internalAccounts?.value, state?.externalAccounts?.value)
        .flatMap { it.accounts.filterNotNull() }

    /** Enters edit mode, or leaves it and saves what was changed. */
    fun toggleEditMode() {
        val state = state ?: return
        // Null counts as not editing, so the first call enters edit mode.
        val editing = state.isEditMode.value != true
        accounts().forEach { it.isEditMode = editing }
        state.isEditMode.value = editing
        if (!editing) save()
    }

    /** The row already shows the new visibility; it is saved when editing ends. */
    fun toggleAccountVisibility(preferenceModel: AccountPreferenceItem) = Unit

    /** The row holds the valid nickname; it is saved when editing ends. */
    fun updateNickname(preferenceModel: AccountPreferenceItem) = Unit

    /** The rows hold their new order; it is saved when editing ends. */
    fun updateSortOrder(preferenceModels: List<AccountPreferenceItem>) = Unit

    private fun save() {
        // A row is sent if any of the three values differs from its saved one; for example, a row
        // with the same nickname and order but hidden since the last save is included.
        val changed = accounts().filter {
            it.nickname != it.savedNickname || it.isVisible != it.savedVisible || it.sortOrder != it.savedSortOrder
        }
        // Nothing changed means no request, and savingState keeps its value.
        if (changed.isEmpty()) return
        state?.savingState?.value = 1
        // The body is {"accounts":[{"id","nickname","isVisible","sortOrder"},...]}, one entry per
        // changed row.
        val body = Gson().toJson(mapOf("accounts" to changed.map {
            mapOf("id" to it.id, "nickname" to it.nickname, "isVisible" to it.isVisible, "sortOrder" to it.sortOrder)
        }))
        send("PUT", "v1/accountpreferences", body) { msg ->
            val state = state ?: return@send
            if (ok(msg)) {
                // Only the rows that were sent are committed on success or reset on failure;
                // savingState moves from 1 (sending) to 2 or 3.
                changed.forEach { it.commitChanges() }
                state.savingState.value = 2
            } else {
                changed.forEach { it.reset() }
                state.savingState.value = 3
            }
            // Setting the same list again makes observers redraw the rows with their committed or
            // reset values.
            state.internalAccounts.value = state.internalAccounts.value
            state.externalAccounts.value = state.externalAccounts.value
        }
    }

    fun detach() {
        state = null
    }

    /**
     * Any arg1 other than the success code counts as a failure.
     */
    private fun ok(msg: Message) = msg.arg1 == NetworkEventListener.Status.STATUS_SUCCESS.code

    /**
     * Every request goes out under the same request code; the answer Message is passed to
     * onAnswer.
     */
    private fun send(method: String, path: String, body: String?, onAnswer: (Message) -> Unit) {
        RequestManager.send(object : BaseInfoObj(REQUEST_ACCOUNT_PREFERENCES) {
            override val method = method
            override fun getPath() = path
            override fun getBody() = body
        }, NetworkEventListener { onAnswer(it) })
    }

    companion object {
        const val REQUEST_ACCOUNT_PREFERENCES = 1603
    }
}
