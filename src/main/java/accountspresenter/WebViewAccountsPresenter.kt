/*
 * Loads the user's accounts and records the outcome in the AccountStateManager it was given. Each
 * request goes through RequestManager tagged with one of the companion's ids, and its listener
 * turns the returned Message into LiveData values. A load fills the home page's accounts and also
 * replaces the session's account list. A favourite toggle, when it succeeds, leads to a fresh
 * load, so the new star appears only after the accounts come back.
 */
package accountspresenter

import accountsmodels.AccountsViewModel
import accountsmodels.IconTitleIconModel
import accountstate.AccountStateManager
import android.os.Message
import com.banking.bankinglibrary.business.Repositories
import com.banking.bankinglibrary.interfaces.NetworkEventListener
import com.banking.bankinglibrary.model.datacontainer.common.Account
import com.banking.bankinglibrary.model.request.beans.BaseInfoObj
import com.banking.bankinglibrary.network.RequestManager
import com.banking.core.models.response.AccountsResponseModel
import com.banking.core.models.response.ErrorResponse
import com.google.gson.Gson

/**
 * Loads the user's accounts from the bank (GET v1/accounts) into the accounts state, and sends
 * the favourite star of a card (POST v1/accounts/{id}/favorite) before loading them again.
 */
class WebViewAccountsPresenter(private val state: AccountStateManager) {

    /**
     * The answer always arrives in onAccounts, whether it succeeded or failed.
     */
    fun loadAccounts() {
        RequestManager.send(object : BaseInfoObj(REQUEST_ACCOUNTS) {
            override fun getPath() = "v1/accounts"
        }, NetworkEventListener { onAccounts(it) })
    }

    /**
     * accountsRetry is set to true here and is never set back in this class, so observers see true
     * from the first retry onwards.
     */
    fun retryInternalAccounts() {
        state.accountsRetry.value = true
        loadAccounts()
    }

    /**
     * External accounts come in the same response as the internal ones, so retrying them means
     * loading everything again.
     */
    fun retryExternalAccounts() = retryInternalAccounts()

    fun onFavoriteIconSelected(model: IconTitleIconModel) {
        // A card with no id sends no request and changes no state.
        val accountId = model.getAccountId() ?: return
        RequestManager.send(object : BaseInfoObj(REQUEST_FAVORITE) {
            override val method = "POST"
            override fun getPath() = "v1/accounts/$accountId/favorite"
            // The body asks for the opposite of the card's current star. For example, favorite =
            // true sends {"favorite":false}.
            override fun getBody() = Gson().toJson(mapOf("favorite" to !model.favorite))
        }, NetworkEventListener { msg ->
            if (msg.arg1 == NetworkEventListener.Status.STATUS_SUCCESS.code) {
                loadAccounts()
            } else {
                // On failure the last loaded response, or an empty model if none is loaded yet, is
                // posted so the view can redraw the star as it was.
                state.favoriteAccountsError.value = state.internalAccounts.value?.getAccountsResponse() ?: AccountsResponseModel()
            }
        })
    }

    private fun onAccounts(msg: Message) {
        // This is set before the status check, so it becomes true on failure as well as on
        // success.
        state.accountsLoaded.value = true
        if (msg.arg1 != NetworkEventListener.Status.STATUS_SUCCESS.code) {
            // The error keeps the listener's error text and HTTP code.
            state.internalAccountsError.value = ErrorResponse(errorMessage = msg.data.getString(RequestManager.KEY_ERROR),
                code = msg.data.getInt(RequestManager.KEY_HTTP_CODE))
            return
        }
        val response = Gson().fromJson(msg.obj as String, AccountsResponseModel::class.java)
        state.internalAccounts.value = AccountsViewModel(response)
        // The session's accounts (mobile cash and transfers pick from them) are the bank's own ones.
        Repositories.instance.sessionRepository().accounts = (response.favorites.orEmpty() + response.otherAccounts.orEmpty()).map {
            Account(it.id.orEmpty(), it.details?.accountNumber.orEmpty(), it.details?.nickname ?: it.details?.description.orEmpty(),
                Account.AccountTypeEnum.of(it.details?.accountType))
        }
        // With no external accounts nothing is posted, so observers keep whatever value they had
        // before.
        if (response.externalAccounts.isNotEmpty()) state.externalAccounts.value = response
    }

    companion object {
        const val REQUEST_ACCOUNTS = 1601
        const val REQUEST_FAVORITE = 1602
    }
}
