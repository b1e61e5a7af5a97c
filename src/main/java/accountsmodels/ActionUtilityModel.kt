package accountsmodels

import com.banking.core.models.response.ActionModel

/** An action link of one account's card (e.g. a transfer from it). */
class ActionUtilityModel(private val action: ActionModel?, private val accountId: String?) {
    fun getAction(): ActionModel? = action
    fun getAccountId(): String? = accountId
}
