package accountsmodels

import com.banking.core.models.response.AccountsResponseModel
import com.banking.core.models.response.ActionModel

/** What the accounts widget shows of one answer: the accounts, its utility action, a message, a banner. */
class AccountsViewModel(
    private val accountsResponse: AccountsResponseModel?,
    private val utilityAction: ActionModel? = null,
    private val message: String? = null,
    private val banner: String? = null,
) {
    fun getAccountsResponse(): AccountsResponseModel? = accountsResponse
    fun getUtilityAction(): ActionModel? = utilityAction
    fun getMessage(): String? = message
    fun getBanner(): String? = banner
}
